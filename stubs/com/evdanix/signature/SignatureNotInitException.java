/* Stand-in for the maker's signature module: the package carries no signature to check. */
package com.evdanix.signature;

public class SignatureNotInitException extends Exception {
    public SignatureNotInitException(String message) {
        super(message);
    }
}
