package app.update;

import app.shipment.AppUtilsKt;
import app.core2.AppUtils;
import app.log.Logger;
import app.locale.LocaleUtils;
import app.version.AppVersion;

import i.c.m_2;

import java.util.Locale;

public final class UpdateCheckListener implements b.j.a.d.a.h.b_2 {
    public final AppUpdateChecker activityProvider;

    public UpdateCheckListener(AppUpdateChecker activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public final void onSuccess(Object result) {
        AppUpdateChecker checker = activityProvider;
        b.j.a.d.a.a.a_2 updateInfo = (b.j.a.d.a.a.a_2) result;
        int availableVersionCode = updateInfo.a();
        int lastShownVersionCode = AppUtils.getIntPreference("app_update_prefs", "latest_show_update_version_code", -1);
        if (!(AppUtilsKt.getRemoteConfigBoolean("reviews_bool_update_popup") && availableVersionCode != lastShownVersionCode)) {
            Logger.logValueD("ParcelApp", "checkUpdate startCheckAppUpdate don't need show,maybe has already show! ");
        } else {
            int versionCode = updateInfo.a();
            // 2 means an update is available
            if (updateInfo.m() == 2 && versionCode != AppVersion.getVersionCode() && checker.getActivity() != null) {
                Logger.logValueD("ParcelApp", "checkUpdate startCheckAppUpdate \u6709\u66f4\u65b0: " + versionCode);
                UpdateApi updateApi = new UpdateApi();
                String locale;
                try {
                    Locale defaultLocale = Locale.getDefault();
                    String language = defaultLocale.getLanguage();
                    String country = defaultLocale.getCountry();
                    if (LocaleUtils.isSupported(language, country)) {
                        locale = language + "-" + country;
                    } else {
                        locale = "en-US";
                    }
                } catch (Exception e) {
                    Logger.logFatal(e);
                    locale = "en-US";
                }
                UpdateDialogShower callback = new UpdateDialogShower(checker, versionCode, updateInfo);
                UpdateFetcher fetcher = new UpdateFetcher(updateApi, versionCode, locale);
                m_2 observable = new i.c.e0.e.e.d<>(fetcher).t(i.c.g0.a_2.c).p(i.c.z.b.a_2.a());
                UpdateSuccessConsumer onSuccess = new UpdateSuccessConsumer(callback);
                UpdateErrorHandler onError = new UpdateErrorHandler(callback);
                i.c.d0.a_2 onComplete = i.c.e0.b.a_2.c;
                i.c.d0.c onSubscribe = i.c.e0.b.a_2.d;
                observable.b(new i.c.e0.d.g_2<>(onSuccess, onError, onComplete, onSubscribe));
            } else {
                Logger.logValueD("ParcelApp", "checkUpdate startCheckAppUpdate \u6ca1\u6709\u66f4\u65b0");
            }
        }
    }
}
