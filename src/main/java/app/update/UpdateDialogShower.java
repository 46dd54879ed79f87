/*
 * Shows the new-version alert once the release-notes fetch has either succeeded or failed, and
 * records what was offered in the app_update_prefs preferences. It holds the checker, the offered
 * version code and the Play Core info captured when the check began. UpdateSuccessConsumer and
 * UpdateErrorHandler call showUpdateDialog on the main thread.
 */
package app.update;

import android.app.Activity;

import app.analytics.EventTracker;
import app.core2.AppUtils;
import app.log.Logger;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import com.normebex.NormeBex.R;

public final class UpdateDialogShower implements UpdateApi.UpdateCallback {
    public final AppUpdateChecker activityProvider;
    public final int versionCode;
    public final AppUpdateInfo updateInfo;

    public UpdateDialogShower(AppUpdateChecker activityProvider, int versionCode, AppUpdateInfo updateInfo)
    {
        super();
        this.activityProvider = activityProvider;
        this.versionCode = versionCode;
        this.updateInfo = updateInfo;
    }

    public final void showUpdateDialog(XmlUpdateInfo xmlUpdateInfo){
        AppUpdateChecker checker = activityProvider;
        int versionCode = this.versionCode;
        AppUpdateInfo updateInfo = this.updateInfo;
        // The latest version code and name are stored before the activity check, so they are kept
        // even when no dialog can be shown. A null result stores an empty name.
        AppUtils.setIntPreference("app_update_prefs", "latest_version_code", versionCode);
        if (xmlUpdateInfo != null) {
            AppUtils.setStringPreference("app_update_prefs", "latest_version_name", xmlUpdateInfo.versionName);
        } else {
            AppUtils.setStringPreference("app_update_prefs", "latest_version_name", "");
        }
        Activity activity = checker.getActivity();
        if (activity == null) {
            Logger.logError("checkUpdate showAppUpdateDialog activity is null");
        } else {
            int availableVersionCode = updateInfo.availableVersionCode();
            Logger.logValueD("ParcelApp", "checkUpdate getVersionCode: " + availableVersionCode);
            // Recording the shown version here is what makes UpdateCheckListener skip this same
            // version on later checks.
            AppUtils.setIntPreference("app_update_prefs", "latest_show_update_version_code", availableVersionCode);
            // With notes, the message is a title containing the version name, a blank line, and
            // then the formatted content. Without notes, it is the generic new-version text.
            String updateMessage = xmlUpdateInfo != null
                    ? AppUtils.getStringFormatted(R.string.update_app_new_version_content_title_text, xmlUpdateInfo.versionName) + "\n\n"
                    + AppUtils.getStringFormatted(R.string.update_app_new_version_content_text, xmlUpdateInfo.content) + "\n"
                    : AppUtils.getStringRes(R.string.update_app_new_version_text) + "\n";
            Logger.logValueD("ParcelApp", "checkUpdate getUpdateMessage: " + updateMessage);
            // The update button opens the store through UpdateClickListener, and the later button
            // uses the shared LaterClickListener instance.
            AppUtils.showAlertDialog(activity, AppUtils.getStringRes(R.string.update_app_new_version_title_text), updateMessage,
                    AppUtils.getStringRes(R.string.update_confirm_update_button), new UpdateClickListener(activity),
                    AppUtils.getStringRes(R.string.common_later_text), LaterClickListener.instance, true);
            EventTracker.INSTANCE.trackImpression("new_version_dialog_impr");
        }
    }
}
