/*
 * Renders log records and a device description as JSON with Gson. format fills a NormalMsgEntity
 * from the call's tag, priority and message, plus the optional LogInfo and metadata, then
 * serializes it. getDeviceInfoJson fills a BaseMsgEntity from Build, the active connection, the
 * locale, the app version and the LoggerConfig singleton. Both methods share one Gson instance.
 * The optional Context is used only to look up the connection type, so with a null context the
 * network reads OFFLINE.
 */
package app.log.format;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.locale.LocaleUtils;
import app.log.LoggerConfig;
import app.log.entity.BaseMsgEntity;
import app.log.entity.LogInfo;
import app.log.entity.NormalMsgEntity;
import app.util.helper.AppHelper;

import com.google.gson.Gson;

import java.util.Map;

public class JsonFormatStrategy implements LogStrategy {

    /**
     * May be null; getDeviceInfoJson then skips the connectivity lookup entirely.
     */
    public final Context context;

    public final Gson gson = new Gson();

    public JsonFormatStrategy(@Nullable Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public String format(int priority, String tag, String message, @Nullable LogInfo logInfo, Map<String, String> metadata) {
        NormalMsgEntity normalMsgEntity = new NormalMsgEntity();
        // Metadata is nested as a JSON string inside the record, not as an object. A null or empty
        // map leaves the field unset, and so does a serialization failure, which is only printed.
        if (metadata != null && !metadata.isEmpty()) {
            try {
                normalMsgEntity.metadata = gson.toJson(metadata);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        normalMsgEntity.label = tag;
        normalMsgEntity.level = priority;
        // Without LogInfo the file, function and line fields keep their defaults. With it, the
        // throwable, message and level fields are copied into them in that order.
        if (null != logInfo) {
            normalMsgEntity.file = logInfo.throwable;
            normalMsgEntity.function = logInfo.message;
            normalMsgEntity.line = logInfo.level;
        }
        normalMsgEntity.message = message;
        return gson.toJson(normalMsgEntity);
    }

    /**
     * Builds the device, network, locale, OS, app and user info as JSON.
     */
    public String getDeviceInfoJson() {
        BaseMsgEntity deviceInfo = new BaseMsgEntity();
        String model = Build.MODEL;
        if (null != model) {
            // \s* matches every whitespace run, so all spaces are removed; for example "Pixel 7
            // Pro" becomes "Pixel7Pro". A null model becomes the empty string.
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        deviceInfo.deviceModel = model;

        // Stays OFFLINE unless an active, connected network is found; a connected network that is
        // neither Wi-Fi nor mobile also keeps this value.
        String network = "OFFLINE";
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != connectivityManager) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        network = "WIFI";
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // The subtype name is the label kept when the subtype number matches none
                        // of the cases below.
                        network = networkInfo.getSubtypeName();
                        switch (networkInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                network = "3G";
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                network = "4G";
                                break;
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                network = "2G";
                                break;
                            // Unlisted subtypes keep their name, except that an empty name becomes
                            // UNKNOWN and TD-SCDMA, WCDMA or CDMA2000 in any case become 3G; for
                            // example an unlisted subtype named NR is reported as NR.
                            default:
                                if (TextUtils.isEmpty(network)) {
                                    network = "UNKNOWN";
                                } else {
                                    if (network.equalsIgnoreCase("TD-SCDMA") ||
                                            network.equalsIgnoreCase("WCDMA") ||
                                            network.equalsIgnoreCase("CDMA2000")) {
                                        network = "3G";
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
        deviceInfo.deviceNetwork = network;

        // Identity fields are read from the LoggerConfig singleton on each call, so values set
        // after this strategy was built are picked up. deviceId fills both deviceId and installId.
        LoggerConfig config = LoggerConfig.Holder.INSTANCE;
        deviceInfo.deviceId = config.deviceId;
        deviceInfo.deviceLocale = LocaleUtils.getCurrentLanguageTag();
        deviceInfo.osName = "android";
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        deviceInfo.appVersion = AppHelper.getVersionName();
        deviceInfo.installId = config.deviceId;
        deviceInfo.userId = config.accountId;
        return gson.toJson(deviceInfo);
    }
}
