package com.normebex.common.log.bean;

import android.os.Build;

/**
 * One crash as the crash handler writes it to the log file, with the device it happened on.
 */
public class CrashEntity {

    public static class Device {
        public String model = Build.MODEL;
        public String brand = Build.BRAND;
        public String osVersionName = Build.VERSION.RELEASE;
        public int osVersionCode = Build.VERSION.SDK_INT;
        public String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public Throwable throwable;
    public long timestamp;
    public String message;
    public int lineNumber;
    public String className;
    public String fileName;
    public String methodName;
    public String exceptionName;
    public String stackTrace;
    public String versionCode;
    public String versionName;
    public final Device device = new Device();
}
