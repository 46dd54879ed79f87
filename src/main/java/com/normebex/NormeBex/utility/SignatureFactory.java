package com.normebex.NormeBex.utility;

public class SignatureFactory {

    static {
        System.loadLibrary("native-sign");
    }

    public SignatureFactory() {
        System.loadLibrary("native-sign");
    }

    public native String getKey();

    public native String getHash(String origin, String type, String timestamp);

    public native String getAPIBase(boolean production);
}
