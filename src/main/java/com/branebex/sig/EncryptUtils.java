/*
 * Loads androidsig-lib when the class initializes and exposes one native method that returns a
 * string computed from the given text.
 */
package com.branebex.sig;

import android.content.Context;

public class EncryptUtils {

    static {
        System.loadLibrary("androidsig-lib");
    }

    /**
     * 传入待签名密串
     */
    public native String nativeGetMD5String(Context ctx, boolean isTestEnv, String signatureType, String textToBeEncrypt);
}
