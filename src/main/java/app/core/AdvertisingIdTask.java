/*
 * Background task that prepares the database and encryption helpers and then does two independent
 * jobs. When exactly one activity is counted, it clears the clipboard history and refreshes a
 * stored access token. When no unique id is stored, it derives one from the Google advertising id.
 * That id is fetched only if Google Play services is usable.
 */
package app.core;

import android.text.TextUtils;

import app.bootstrap.LocaleManager;
import app.core2.AppUtils;
import app.courier.model.DbHelper;
import app.db.EncryptHelper;
import app.feature.AccountManager;
import app.log.Logger;
import app.task.BackgroundTask;
import app.util2.App;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;

import account.auth.AccountsService;

import com.normebex.shopper.NormeBexApplication;

import java.util.Objects;

public class AdvertisingIdTask extends BackgroundTask<Object> {
    public final NormeBexApplication application;

    public AdvertisingIdTask(NormeBexApplication normeBexApplication, String name) {
        super(name);
        this.application = normeBexApplication;
    }

    @Override
    public void doWork() {
        DbHelper.init();
        EncryptHelper.init();
        NormeBexApplication applicationContext = this.application;
        Objects.requireNonNull(applicationContext);
        // The count must be exactly 1, not at least 1; with any other count both the clipboard
        // wipe and the token refresh are skipped.
        if (LocaleManager.sActivityCount == 1) {
            synchronized (DbHelper.lockClipboard) {
                DbHelper.clipboardHistoryBeanDao().deleteAll();
            }
            if (AccountManager.hasAccessToken() && !AccountsService.getInstance().isLoggedIn()) {
                AccountManager.refreshAccessToken(null);
            }
        }
        if (AppUtils.getUniqueId() == null) {
            // 0 is the success result; anything else logs a warning and returns, leaving no id
            // stored.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.instance) != 0) {
                Logger.logValueW("NormeBex", "手机不支付 Google server");
                return;
            }
            try {
                // This call blocks, and any exception from it is logged as fatal with no id saved.
                // For example, a1b2-c3d4 would be saved as a1b2c3d4.
                String gaId = AdvertisingIdClient.getAdvertisingIdInfo(App.instance.getApplicationContext()).getId();
                Logger.logValueD("NormeBex", "gaId: " + gaId);
                // Store the advertising id without dashes as the unique id
                if (!TextUtils.isEmpty(gaId) && AppUtils.getUniqueId() == null) {
                    Logger.logKVpairsD("gaId", new Logger.KeyValue("gaId", gaId), new Logger.KeyValue("替换了分隔符的 gaId", gaId.replaceAll("[-]", "")));
                    AppUtils.setStringPreference("Common_setting", "ga_unique_id", gaId.replaceAll("[-]", ""));
                }
            } catch (Exception e) {
                Logger.logFatal(e);
            }
        }
    }
}
