/* Stand-in for the maker's signature module: reads the package's signing certificate. */
package com.evdanix.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignatureUtils {
    private static Signature signature;

    public static void init(Context context, int appType) throws SignatureNotInitException {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                throw new SignatureNotInitException("no signature for " + context.getPackageName());
            }
            signature = info.signatures[0];
        } catch (PackageManager.NameNotFoundException e) {
            throw new SignatureNotInitException(e.toString());
        }
    }
}
