/*
 * Builds and sends analytics events. Callers pass an event name and a parameter map. The map is
 * filtered, truncated and packed into a Bundle, and logFirebaseEvent adds a common block of user,
 * device, time and network fields before logging it to Firebase Analytics. When the test-config
 * flag is on, uploadParams also copies the event and common fields into an EventAnalysisParams and
 * queues an UploadTask to post them. One instance, created through SingletonHolder, holds the
 * account id, login flag and app instance id that every event reads. These fields are volatile
 * because the constructor and a Firebase callback write them while any logging thread reads them.
 */
package app.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.shipment.AppUtilsKt;
import app.core2.AppUtils;
import app.error.CrashReporter;
import app.log.Logger;
import app.action.ExecutorProvider;
import app.action.TaskExecutors;
import app.task.TaskBuilder;
import app.executor.SingleExecutorPolicy;
import app.util2.App;
import app.util2.ViewUtils;
import app.locale.LocaleUtils;
import app.testconfig.TestConfigState;
import app.util.helper.AppHelper;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import app.util.strings.StringUtils;

public class AnalyticsManager {

    /**
     * Written only by the success listener registered in the constructor, and read by
     * logFirebaseEvent.
     */
    public volatile String appInstanceId;
    /** The Firebase installation id, set once it is loaded at start. */
    public volatile String firebaseInstanceId;
    /**
     * Read once in the constructor by reflection. It is sent as user_id and also set as the
     * Firebase user id, each time passed through ViewUtils.defaultIfEmpty with an empty-string
     * default.
     */
    public volatile String accountId;
    /**
     * Read once in the constructor and sent as is_logged, 1 or 0, on every event. Within this
     * class nothing writes it or accountId again after construction.
     */
    public volatile boolean isLoggedIn;

    /**
     * Both values come from a class looked up by name at runtime through ReflectUtils, so this
     * package needs no compile-time reference to it. Each read has its own try block, so a failure
     * of the first does not skip the second. On failure the error is logged and rethrown only in
     * debug mode; otherwise the field keeps its default, null or false.
     */
    private AnalyticsManager() {
        try {
            this.accountId = (String) ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter").method("getAccountId").get();
        } catch (Throwable e) {
            Logger.logThrowableW(e);
            if (CrashReporter.debugMode)
                throw e;
        }

        try {
            this.isLoggedIn = (boolean) ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter").method("isNormalAccountMode").get();
        } catch (Throwable e) {
            Logger.logThrowableW(e);
            if (CrashReporter.debugMode)
                throw e;
        }

        // The instance id arrives later on the analytics client's thread; events logged before
        // that carry no app_instance_id.
        FirebaseAnalytics.getInstance(App.instance).getAppInstanceId()
                .addOnSuccessListener(id -> this.appInstanceId = id);
    }

    /**
     * Holder-class singleton: the JVM runs the private constructor once, the first time INSTANCE
     * is read, and class initialization lets only one thread run it.
     */
    public static final class SingletonHolder {
        public static final AnalyticsManager INSTANCE = new AnalyticsManager();
    }

    /**
     * Adds the common fields to the caller's eventBundle in place and logs it, so the caller's
     * bundle ends up holding the common keys too. Any failure in the Firebase block is logged as
     * fatal and rethrown only in debug mode.
     */
    public final void logFirebaseEvent(String fireBaseEventName, Bundle eventBundle) {
        Bundle commonBundle = new Bundle();
        // Human-readable local time. dev_timestamp below reads the clock again and sends epoch
        // milliseconds, so the two values can differ by a few milliseconds.
        commonBundle.putString("current_time", TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
        commonBundle.putInt("is_logged", isLoggedIn ? 1 : 0);
        commonBundle.putString("app_instance_id", appInstanceId);
        commonBundle.putString("app_language", LocaleUtils.getLanguage());
        // session_id is always present and always an empty string.
        commonBundle.putString("session_id", "");
        commonBundle.putString("user_id", ViewUtils.defaultIfEmpty(this.accountId, ""));
        commonBundle.putString("install_id", AppUtilsKt.getDeviceUniqueId());
        commonBundle.putString("device_id", AppUtils.getUniqueId());
        // Stays empty when the telephony service is absent or throws; the exception is only
        // logged.
        String networkOperator = "";
        try {
            TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                networkOperator = tm.getNetworkOperator();
            }
        } catch (Exception e) {
            Logger.logThrowableW(e);
        }
        commonBundle.putString("network_operator", networkOperator);
        // 1 ethernet, 2 wifi, 3 5G, 4 4G, 5 3G, 6 2G, 7 unknown, 8 no network
        int networkType = 7;
        // Ethernet is checked first and on its own, because the active-network branch below only
        // tells wifi from mobile. A CONNECTING ethernet link already counts as ethernet.
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isEthernetConnected = false;
        if (connectivityManager != null) {
            NetworkInfo ethernetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (ethernetInfo != null) {
                NetworkInfo.State state = ethernetInfo.getState();
                if (state != null) {
                    isEthernetConnected = state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
                }
            }
        }
        if (isEthernetConnected) {
            networkType = 1;
        } else {
            // Without ethernet, an absent or unavailable active network gives 8, wifi gives 2, and
            // mobile is graded by subtype. Any other network type keeps 7.
            NetworkInfo networkInfo = AppHelper.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable()) {
                networkType = 8;
            } else {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = 2;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile subtypes are grouped by their raw constants: the first group gives 6
                    // (2G), the second gives 5 (3G), 13 and 18 give 4 (4G), and 20 gives 3 (5G).
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case 7:
                        case 11:
                        case 16:
                            networkType = 6;
                            break;
                        case 3:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case 9:
                        case 10:
                        case 14: // NETWORK_TYPE_EHRPD
                        case 15:
                        case 17:
                            networkType = 5;
                            break;
                        case 13:
                        case 18:
                            networkType = 4;
                            break;
                        case 20: // TelephonyManager.NETWORK_TYPE_NR
                            networkType = 3;
                            break;
                        default:
                            // An unlisted subtype falls back to its name, compared without regard
                            // to case against three names that count as 3G. Any other name leaves
                            // the code at 7.
                            String subtypeName = networkInfo.getSubtypeName();
                            if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                    || subtypeName.equalsIgnoreCase("WCDMA")
                                    || subtypeName.equalsIgnoreCase("CDMA2000")) {
                                networkType = 5;
                            }
                            break;
                    }
                }
            }
        }
        // The 1–8 code itself is never sent: its position (code - 1) 1–5, wifi to 2G, is reversed
        // to 5–1, and everything else becomes 0.
        int serverNetworkType;
        // For example, 4G is code 4, so the switch sees 3 and sends 3. Wifi is code 2, sees 1 and
        // sends 5. No network is code 8, sees 7 and sends 0.
        switch (networkType - 1) {
            case 1:
                serverNetworkType = 5;
                break;
            case 2:
                serverNetworkType = 4;
                break;
            case 3:
                serverNetworkType = 3;
                break;
            case 4:
                serverNetworkType = 2;
                break;
            case 5:
                serverNetworkType = 1;
                break;
            default:
                serverNetworkType = 0;
                break;
        }
        commonBundle.putInt("network", serverNetworkType);
        // A fresh random UUID with its four dashes removed, leaving 32 hex characters that differ
        // on every call.
        commonBundle.putString("log_id", UUID.randomUUID().toString().replaceAll("-", ""));
        commonBundle.putString("dev_timestamp", String.valueOf(System.currentTimeMillis()));
        commonBundle.putString("product_code", "as-tracking");

        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.instance);
            // The user id is set before the event itself is logged.
            firebaseAnalytics.setUserId(ViewUtils.defaultIfEmpty(this.accountId, ""));
            // The upload runs before the merge below, so the uploaded event map holds only the
            // caller's keys and the common fields travel in their own map.
            uploadParams(fireBaseEventName, eventBundle, commonBundle);

            String logMessage = "eventName:" + fireBaseEventName + "," + "eventBundle:" + eventBundle.toString() + "==== commonBundle:" + commonBundle.toString();
            Logger.logValueD("FirebaseStatisticsManage", logMessage);

            // Bundle.putAll replaces existing keys, so a caller key with a common name, such as
            // user_id, is overwritten by the common value.
            eventBundle.putAll(commonBundle);
            firebaseAnalytics.logEvent(fireBaseEventName, eventBundle);
        } catch (Throwable e) {
            Logger.logFatal(e);
            if (CrashReporter.debugMode)
                throw e;
        }
    }

    /**
     * 字符串类型
     * @param eventName 事件名称
     * @param keyValue 事件参数
     */
    public void logStringEvent(String eventName, Map<String, String> keyValue) {
        // A null or empty event name drops the event without logging anything.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        Bundle eventBundle = new Bundle();
        // keep only the keys accepted by the filter
        Map<String, String> filteredKeyValue = new LinkedHashMap<>();
        // Keys are first filtered through EventNameValidator. The LinkedHashMap keeps the
        // surviving keys in the caller's iteration order.
        for (Map.Entry<String, String> entry : keyValue.entrySet()) {
            if (EventNameValidator.INSTANCE.isValidName(entry.getKey())) {
                filteredKeyValue.put(entry.getKey(), entry.getValue());
            }
        }
        // Entries with a null key are skipped. A null value is still put, as a null string, under
        // its key.
        Map<String, String> tempKeyValue = new LinkedHashMap<>(filteredKeyValue);
        if (!AppUtils.isMapEmpty(tempKeyValue)) {
            for (Map.Entry<String, String> entry : tempKeyValue.entrySet()) {
                if (entry == null) {
                    continue;
                }
                String key = entry.getKey();
                if (key == null) {
                    continue;
                }
                String value = entry.getValue();
                // Values longer than 100 characters keep only their first 100; for example, a
                // 150-character value is cut to characters 0 through 99.
                int maxLength = 100;
                if (value != null && value.length() > maxLength) {
                    value = value.substring(0, maxLength);
                }
                eventBundle.putString(key, value);
            }
        }
        // Even when the filter removed every key, the event is still logged, carrying only the
        // common fields.
        logFirebaseEvent(eventName, eventBundle);
    }

    /**
     * 支持数值型数据
     * @param eventName 事件名称
     * @param keyValue 事件参数
     */
    public void logObjectEvent(String eventName, Map<String, Object> keyValue) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        Bundle eventBundle = new Bundle();
        // keep only the keys accepted by the filter
        Map<String, Object> filteredKeyValue = new LinkedHashMap<>();
        // Uses the same key filter and null-key handling as logStringEvent.
        for (Map.Entry<String, Object> entry : keyValue.entrySet()) {
            if (EventNameValidator.INSTANCE.isValidName(entry.getKey())) {
                filteredKeyValue.put(entry.getKey(), entry.getValue());
            }
        }
        Map<String, Object> tempKeyValue = new LinkedHashMap<>(filteredKeyValue);
        if (!AppUtils.isMapEmpty(tempKeyValue)) {
            for (Map.Entry<String, Object> entry : tempKeyValue.entrySet()) {
                if (entry == null) {
                    continue;
                }
                String key = entry.getKey();
                if (key == null) {
                    continue;
                }
                // Strings are cut to 100 characters as in logStringEvent. Integer, Double, Float
                // and Boolean go to the matching typed Bundle put. Null values are skipped
                // entirely. Any other type, such as Long, is dropped silently in release; in debug
                // mode its class is logged and an IllegalArgumentException is thrown.
                Object value = entry.getValue();
                if (value instanceof String) {
                    String maxStrValue = (String) value;
                    int maxStrValueLength = 100;
                    if (maxStrValue.length() > maxStrValueLength) {
                        maxStrValue = maxStrValue.substring(0, maxStrValueLength);
                    }
                    eventBundle.putString(key, maxStrValue);
                } else if (value instanceof Integer) {
                    eventBundle.putInt(key, (int) value);
                } else if (value instanceof Double) {
                    eventBundle.putDouble(key, (double) value);
                } else if (value instanceof Float) {
                    eventBundle.putFloat(key, (float) value);
                } else if (value instanceof Boolean) {
                    eventBundle.putBoolean(key, (boolean) value);
                } else if (value != null) {
                    if (CrashReporter.isDebugMode()) {
                        Logger.logKVpairsD("logEvent", new Logger.KeyValue[]{new Logger.KeyValue("eventName", eventName), new Logger.KeyValue("key", key), new Logger.KeyValue("value", value.getClass())});
                        throw new IllegalArgumentException("埋点只支持 string, int, float, double Boolean 五种类型");
                    }
                }
            }
        }
        logFirebaseEvent(eventName, eventBundle);
    }

    /**
     * Mirrors one event to a separate HTTP endpoint, but only while
     * TestConfigState.firebaseReportEnabled is set. Otherwise it returns at once and nothing is
     * queued.
     */
    public final void uploadParams(final String eventName, final Bundle eventBundle, final Bundle commonBundle) {
        if (!TestConfigState.firebaseReportEnabled) {
            return;
        }

        // copy
        Bundle eventParam = new Bundle();
        eventParam.putAll(eventBundle);

        EventAnalysisParams eventAnalysisParams = new EventAnalysisParams();
        eventAnalysisParams.setName(eventName);
        EventAnalysisParams.Parameters parameters = new EventAnalysisParams.Parameters();
        eventAnalysisParams.setParameters(parameters);
        // Event keys and common keys go into two separate maps of Parameters. Both maps are filled
        // here on the calling thread, before the task is queued.
        AppUtilsKt.copyBundleToMap(eventParam, parameters.getEventMap());
        AppUtilsKt.copyBundleToMap(commonBundle, parameters.getCommonMap());
        // For an event named open, the tag is uploadParams-open.
        String taskTag = StringUtils.concatTwo("uploadParams-", eventName);

        UploadTask uploadTask = new UploadTask(taskTag, eventAnalysisParams, eventName);
        // The default provider is created on first use. The unlocked check avoids taking the lock
        // once the provider is set, and the second check inside the lock stops two racing threads
        // from each installing a SingleExecutorPolicy.
        if (TaskExecutors.defaultProvider == null) {
            synchronized (TaskExecutors.class) {
                if (TaskExecutors.defaultProvider == null) {
                    TaskExecutors.defaultProvider = new SingleExecutorPolicy();
                }
            }
        }
        ExecutorProvider provider = TaskExecutors.defaultProvider;
        // The HTTP request itself happens in UploadTask.doWork, when the provider runs the
        // scheduled task.
        new TaskBuilder<>(uploadTask, provider).schedule();
    }

}
