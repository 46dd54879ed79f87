/*
 * Adds a fixed set of client headers to every outgoing request: language, country, OS level, app
 * version and version code, user agent, timezone offset, A/B test groups and install ID. The
 * country comes from the SIM, with a locale fallback. For the A/B header, a remote JSON list of
 * keys is cached in ExperimentRegistry's shared tracked-key list, and each tracked key is then
 * resolved to its own remote value.
 */
package app.net.interceptor;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.abtesting.ExperimentRegistry;
import app.core2.AppUtils;
import app.error.CrashReporter;
import app.locale.LocaleUtils;
import app.log.Logger;
import app.shipment.AppUtilsKt;
import app.testconfig.TestConfigState;
import app.util.helper.AppHelper;
import app.util2.App;
import app.util2.DateFormats;

import com.blankj.utilcode.util.GsonUtils;
import com.normebex.framework.firebase.abtest.data.AbTestKeyData;

import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonHeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();
        Request.Builder newBuilder = originRequest.newBuilder();
        // 添加语言
        newBuilder.addHeader("am-accept-language", LocaleUtils.getCurrentLanguageTag());
        // 添加国家
        String countryIso2 = "";
        // A null TelephonyManager or a null SIM ISO throws a NullPointerException here, which is
        // logged before the locale country is used. An empty ISO, as with no SIM, also falls back.
        try {
            TelephonyManager manager = (TelephonyManager) App.instance.getSystemService(Context.TELEPHONY_SERVICE);
            countryIso2 = manager.getSimCountryIso().toUpperCase();
            if (TextUtils.isEmpty(countryIso2)) {
                countryIso2 = AppUtils.getDefaultLocaleCountry();
            }
        } catch (Exception ex) {
            Logger.logFatal(ex);
            countryIso2 = AppUtils.getDefaultLocaleCountry();
        }
        Logger.logValueD("as-app-country-iso2", countryIso2);
        newBuilder.addHeader("as-app-country-iso2", countryIso2);
        // 添加系统
        newBuilder.addHeader("as-system", "android " + Build.VERSION.SDK_INT);
        // 添加应用版本号
        newBuilder.addHeader("as-app-version", "v" + AppHelper.getVersionName());
        int buildVersion;
        // In debug mode the version-code header carries TestConfigState.randomSeed instead of the
        // real version code.
        if (CrashReporter.isDebugMode()) {
            String instanceId = TestConfigState.firebaseInstanceId;
            if (CrashReporter.isDebugMode()) {
                buildVersion = TestConfigState.randomSeed;
            } else {
                buildVersion = AppHelper.getVersionCode();
            }
        } else {
            buildVersion = AppHelper.getVersionCode();
        }
        newBuilder.addHeader("as-app-version-code", String.valueOf(buildVersion));
        // User-Agent
        newBuilder.addHeader("User-Agent", AppHelper.getAppInfo());
        // as-app-timezone
        int dateFormatsMode = DateFormats.DEFAULT_VALUE;
        TimeZone zone = TimeZone.getDefault();
        newBuilder.addHeader("as-app-timezone",
                String.valueOf(zone.getOffset(GregorianCalendar.getInstance(zone).getTimeInMillis()) / 1000));
        // 增加 "as-abtest-groups" 字段
        ExperimentRegistry registry = ExperimentRegistry.INSTANCE;
        // Trimmed before the comparison, so surrounding whitespace alone does not trigger a
        // reparse.
        String keyJson = AppUtilsKt.parseRemoteStrValue("ab_key_j_content").trim();
        // Re-parse the tracked keys only when the remote JSON changed
        if (!TextUtils.equals(keyJson, registry.getLastRemoteValue())) {
            // lastRemoteValue is updated even when the JSON parses to null or has no key list. In that
            // case the previous tracked keys stay, and the same JSON is not parsed again.
            registry.setLastRemoteValue(keyJson);
            // Malformed JSON makes Gson throw out of intercept. Because lastRemoteValue is already
            // set, later requests skip the parse and keep the previous keys.
            AbTestKeyData data = GsonUtils.getGson().fromJson(keyJson, AbTestKeyData.class);
            if (data != null) {
                List<String> keys = data.getKeys();
                if (keys != null) {
                    CopyOnWriteArrayList<String> trackedKeys = registry.getTrackedKeys();
                    // The tracked list is replaced wholesale, and an empty key list clears it.
                    trackedKeys.clear();
                    trackedKeys.addAll(keys);
                }
            }
        }
        CopyOnWriteArrayList<String> trackedKeys = registry.getTrackedKeys();
        String abTestGroups;
        if (trackedKeys.isEmpty()) {
            abTestGroups = "";
        } else {
            StringBuilder builder = new StringBuilder();
            int size = trackedKeys.size();
            Iterator<String> iterator = trackedKeys.iterator();
            int index = 0;
            // Keys whose remote value is empty are skipped, and the rest are joined with commas
            // and no spaces: values "a", "" and "b" give "a,b". The header is added even when the
            // result is empty.
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = AppUtilsKt.parseRemoteStrValue(key);
                if (value.length() > 0) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(value);
                }
                index++;
            }
            abTestGroups = builder.toString();
        }
        newBuilder.addHeader("as-abtest-groups", abTestGroups);
        // 添加安装ID
        newBuilder.addHeader("as-install-id", AppUtilsKt.getDeviceUniqueId());

        return chain.proceed(newBuilder.build());
    }
}
