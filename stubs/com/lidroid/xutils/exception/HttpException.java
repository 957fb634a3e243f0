/* Stand-in for xUtils 2's HttpException (not served here). */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(Throwable cause) {
        super(cause);
    }
}
