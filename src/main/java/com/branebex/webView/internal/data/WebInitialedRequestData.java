/*
 * Builds the JSON payload a web page receives on initialization. Fields set at declaration
 * (version code, a fixed module version code of 10000, platform "android") are joined in the
 * constructor by region, language, environment name, install id and dark mode. Region resolution
 * depends on debug mode, and env() looks up the environment name by reflection.
 */
package com.branebex.webView.internal.data;

import android.text.TextUtils;

import java.util.Locale;

import app.jsbridge.WebScripts;
import app.util.helper.AppHelper;
import app.core2.AppUtils;
import app.error.CrashReporter;
import app.log.Logger;
import app.locale.LocaleUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.google.gson.annotations.SerializedName;

import com.branebex.webView.model.IHybridData;

public class WebInitialedRequestData extends IHybridData {

    /**
     * app版本code
     */
    private @SerializedName("app_version_code")
    int appVersionCode = AppHelper.getVersionCode();

    /**
     * app 内置模块版本code
     */
    private @SerializedName("module_version_code")
    int moduleVersionCode = 10000;

    /**
     * app 平台
     */
    private @SerializedName("platform")
    String platform = "android";

    /**
     * 地区, 两位国家代码
     */
    private @SerializedName("region")
    String region;

    /**
     * 语言
     */
    private @SerializedName("language")
    String language;

    /**
     * Filled by env(); stays null when the reflective lookup fails outside debug mode.
     */
    private @SerializedName("env")
    String env;

    /**
     * 安装后生成的 id
     */
    private @SerializedName("install_id")
    String installId;

    /**
     * 暗夜模式
     * - true 开启
     * - false 关闭
     */
    private @SerializedName("is_dark_mode")
    boolean isDarkMode;


    public WebInitialedRequestData(boolean isDarkMode) {
        /*
         * 地区, 两位国家代码; 调试配置未给出时取当前 Locale 的国家
         */
        final String checkRegionCode;
        // Falls back to "US" if neither the debug setting nor the locale provides a country.
        String fetchCountry = "US";
        boolean resolved = false;
        // In debug mode, a configured "null" or "non" (any case) forces an empty region. Any other
        // non-empty value is used as given. An empty or null value falls through to the locale.
        // Example: "NON" gives region "".
        if (CrashReporter.isDebugMode()) {
            String debugCountry = AppUtils.loadCountryCodeReflectively();
            boolean isDebugFail = "null".equalsIgnoreCase(debugCountry)
                    || "non".equalsIgnoreCase(debugCountry);
            if (isDebugFail) {
                //配置为null
                fetchCountry = "";
                resolved = true;
            } else if (!TextUtils.isEmpty(debugCountry)) {
                //配置不为null
                fetchCountry = debugCountry;
                resolved = true;
            }
        }
        // An empty locale country keeps "US". Any exception is logged and also keeps "US".
        if (!resolved) {
            try {
                Locale locale = LocaleUtils.getCurrentLocale();
                String country = locale.getCountry();
                if (!TextUtils.isEmpty(country)) fetchCountry = country;
            } catch (Exception ex) {
                Logger.logFatal(ex);
            }
        }
        checkRegionCode = fetchCountry;
        this.region = checkRegionCode;
        this.language = LocaleUtils.getLanguage();
        this.env = env();
        // Read at construction time, so a device id that becomes available later is not reflected
        // here.
        this.installId = WebScripts.INSTANCE.getDeviceId();

        this.isDarkMode = isDarkMode;
    }

    /**
     * Invokes getEnvName on the named class by reflection. A failure is logged, then rethrown in
     * debug mode, and in release builds the method returns null.
     */
    private String env() {
        try {
            return ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter")
                    .method("getEnvName")
                    .get();
        } catch (Throwable ex) {
            Logger.logValueD("ParcelApp", ex);
            if (CrashReporter.isDebugMode()) {
                throw ex;
            }
        }
        return null;
    }

    public void setDarkMode(boolean darkMode) {
        isDarkMode = darkMode;
    }
}
