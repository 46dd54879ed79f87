/*
 * Reacts to a Play Core update-info result by deciding whether to show the new-version dialog, and
 * fetches release notes first when it does. The dialog is skipped in any of these cases: a remote
 * flag is off, the offered version code equals the last one shown (stored in app_update_prefs), no
 * update is available, the offer matches the installed version, or no activity is attached.
 * Otherwise a supported device locale is chosen and an UpdateFetcher runs on the IO scheduler. Its
 * result or its error then reaches UpdateDialogShower on the main thread.
 */
package app.update;

import app.shipment.AppUtilsKt;
import app.core2.AppUtils;
import app.log.Logger;
import app.locale.LocaleUtils;
import app.util.helper.AppHelper;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public final class UpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
    public final AppUpdateChecker activityProvider;

    public UpdateCheckListener(AppUpdateChecker activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public final void onSuccess(AppUpdateInfo result) {
        AppUpdateChecker checker = activityProvider;
        AppUpdateInfo updateInfo = result;
        int availableVersionCode = updateInfo.availableVersionCode();
        // -1 is the default when no dialog has been recorded yet, so on a first check the offered
        // version counts as new.
        int lastShownVersionCode = AppUtils.getIntPreference("app_update_prefs", "latest_show_update_version_code", -1);
        // The check proceeds only if the remote flag is on and this version was not shown before.
        // UpdateDialogShower writes that key when it displays the dialog.
        if (!(AppUtilsKt.getRemoteConfigBoolean("reviews_bool_update_popup") && availableVersionCode != lastShownVersionCode)) {
            Logger.logValueD("ParcelApp", "checkUpdate startCheckAppUpdate don't need show,maybe has already show! ");
        } else {
            int versionCode = updateInfo.availableVersionCode();
            // 2 means an update is available
            if (updateInfo.updateAvailability() == 2 && versionCode != AppHelper.getVersionCode() && checker.getActivity() != null) {
                Logger.logValueD("ParcelApp", "checkUpdate startCheckAppUpdate \u6709\u66f4\u65b0: " + versionCode);
                UpdateApi updateApi = new UpdateApi();
                String locale;
                try {
                    Locale defaultLocale = Locale.getDefault();
                    String language = defaultLocale.getLanguage();
                    String country = defaultLocale.getCountry();
                    // The language-country pair is used only when LocaleUtils supports it; for
                    // example, language "de" with country "DE" gives "de-DE". Otherwise it falls
                    // back to "en-US", which buildUpdateUrl turns into "en".
                    if (LocaleUtils.isSupported(language, country)) {
                        locale = language + "-" + country;
                    } else {
                        locale = "en-US";
                    }
                } catch (Exception e) {
                    // Any failure while reading the locale is logged, and the fetch then falls
                    // back to English.
                    Logger.logFatal(e);
                    locale = "en-US";
                }
                UpdateDialogShower callback = new UpdateDialogShower(checker, versionCode, updateInfo);
                UpdateFetcher fetcher = new UpdateFetcher(updateApi, versionCode, locale);
                // The fetch does network I/O on the IO scheduler, and results are delivered on the
                // main thread because the dialog needs the activity.
                Observable<XmlUpdateInfo> observable = Observable.create(fetcher).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                UpdateSuccessConsumer onSuccess = new UpdateSuccessConsumer(callback);
                UpdateErrorHandler onError = new UpdateErrorHandler(callback);
                // On success the dialog shows the release notes. On error the failure is logged
                // and the generic dialog is shown without notes.
                observable.subscribe(onSuccess, onError);
            } else {
                Logger.logValueD("ParcelApp", "checkUpdate startCheckAppUpdate \u6ca1\u6709\u66f4\u65b0");
            }
        }
    }
}
