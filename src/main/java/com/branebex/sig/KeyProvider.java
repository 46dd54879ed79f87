/*
 * Exposes static native getters, backed by androidsig-lib loaded during class initialization, that
 * return key strings for tokens, Logan logs and rule signing. Each takes a Context and a flag that
 * selects development-build values.
 */
package com.branebex.sig;

import android.content.Context;

public class KeyProvider {

    static {
        System.loadLibrary("androidsig-lib");
    }

    /**
     * 获取token key
     */
    public native static String getTokenKey(Context ctx, boolean isDevBuild);

    /**
     * 获取token 的IV key
     */
    public native static String getTokenIVKey(Context ctx, boolean isDevBuild);

    /**
     * 获取日志Logan key
     */
    public native static String getLoganKey(Context ctx, boolean isDevBuild);

    /**
     * 获取日志Logan IV key
     */
    public native static String getLoganIVKey(Context ctx, boolean isDevBuild);


    /**
     * 凭据签名加密密串
     */
    public native static String getRuleKey(Context ctx, boolean isDevBuild);

}
