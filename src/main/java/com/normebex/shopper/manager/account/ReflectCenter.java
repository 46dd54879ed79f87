/*
 * Static-only account helpers that read the account id, device id and environment name. They send
 * the user back to LoginRegisterStateActivity after a deactivated-account response or a 401, wipe
 * the local databases and preference stores, and start token, logout and store-page work.
 * reactivate and reflectLogoutAccountAfter401 both guard with AppUtils.isFastDoubleClick and take
 * the current screen from ActivityStack. reflectClearLocalData resets the DbHelper database and
 * three tables of the EncryptHelper database, then clears four preference files.
 */
package com.normebex.shopper.manager.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.normebex.NormeBex.R;
import com.normebex.framework.greendao.beans.dao.DaoMaster;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;
import com.branebex.greendao.beans.dao.AuthStateJsonBeanDao;
import com.branebex.greendao.beans.dao.EmailEncryptBeanDao;
import com.branebex.greendao.beans.dao.ShipLatelyPaymentMethodIdBeanDao;
import com.blankj.utilcode.util.ToastUtils;
import com.google.firebase.messaging.FirebaseMessaging;

import app.account.login.AccountTokenRefresher;
import app.activity.util.ShareUtils;
import app.core2.AppUtils;
import app.courier.model.DbHelper;
import app.db.EncryptHelper;
import app.db.schema.DaoSession2;
import app.error.CrashReporter;
import app.feature.AccountManager;
import app.log.Logger;
import app.net.observer.BaseRepoObserver;
import app.shipment.AppUtilsKt;
import app.testconfig.TestConfigState;
import app.util.helper.AppHelper;
import app.analytics.ElementTracker;
import app.analytics.account.AccountDeleteEvents;
import app.analytics.account.EnterCodeEvents;
import app.analytics.account.SelectEmailDialogEvents;
import app.analytics.alert.AlertDialogEvents;
import app.analytics.calc.CalcViewEvents;
import app.analytics.events.AboutPageEvents;
import app.analytics.events.AccountEvents;
import app.analytics.events.ChangePasswordEvents;
import app.analytics.events.EditShipmentEvents;
import app.analytics.events.EmailAuthEvents;
import app.analytics.events.EmailListEvents;
import app.analytics.events.GoogleLoginEvents;
import app.analytics.events.ImagePickerEvents;
import app.analytics.events.LoginRegisterEvents;
import app.analytics.events.NotificationEvents;
import app.analytics.events.OrderDetailsEvents;
import app.analytics.events.ReportIssueEvents;
import app.analytics.events.ReviewDetailEvents;
import app.analytics.events.ReviewEvents;
import app.analytics.events.SetDestinationEvents;
import app.analytics.events.SetRegionEvents;
import app.analytics.events.ShipmentDetailEvents;
import app.analytics.events.SuggestDetailEvents;
import app.analytics.events.TrackingAddEvents;
import app.analytics.events.TrackingListEvents;
import app.analytics.events.TrackingSearchEvents;
import app.analytics.login.CreateAccountEvents;
import app.analytics.login.EnterEmailEvents;
import app.analytics.login.LoginEvents;
import app.tracking.courier.CourierContactEvents;
import app.tracking.detail.DetailEvents;
import app.tracking.detail.EmailSyncEvents;
import app.tracking.language.LanguageEvents;
import app.device.TokenResultListener;
import app.activity.util.ActivityStack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class ReflectCenter {
    /**
     * The private constructor blocks instances, so every member is reached statically.
     */
    private ReflectCenter() {
    }

    public static String getAccountId() {
        return AppHelper.getAccountId();
    }

    public static String getDeviceId() {
        return AppUtilsKt.getDeviceUniqueId();
    }

    public static String getEnvName() {
        // With CrashReporter.debugMode set, the name is whatever TestConfigState.serverEnv holds,
        // which may be null. Otherwise it is the fixed string "production".
        return CrashReporter.debugMode ? TestConfigState.serverEnv : "production";
    }

    // Registers every event recorder in a fixed order, then initialises each one.
    public static void initEventRecordManager() {
        // The list is raw-typed and each element is cast to ElementTracker only in the loop below.
        // An object of another type added here therefore fails with ClassCastException at run time
        // rather than at compile time.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new AccountDeleteEvents());
        arrayList.add(new EnterCodeEvents());
        arrayList.add(new SelectEmailDialogEvents());
        arrayList.add(new AlertDialogEvents());
        arrayList.add(new CalcViewEvents());
        arrayList.add(new AboutPageEvents());
        arrayList.add(new AccountEvents());
        arrayList.add(new ChangePasswordEvents());
        arrayList.add(new EditShipmentEvents());
        arrayList.add(new EmailAuthEvents());
        arrayList.add(new EmailListEvents());
        arrayList.add(new GoogleLoginEvents());
        arrayList.add(new ImagePickerEvents());
        arrayList.add(new LoginRegisterEvents());
        arrayList.add(new NotificationEvents());
        arrayList.add(new OrderDetailsEvents());
        arrayList.add(new ReportIssueEvents());
        arrayList.add(new ReviewDetailEvents());
        arrayList.add(new ReviewEvents());
        arrayList.add(new SetDestinationEvents());
        arrayList.add(new SetRegionEvents());
        arrayList.add(new ShipmentDetailEvents());
        arrayList.add(new SuggestDetailEvents());
        arrayList.add(new TrackingAddEvents());
        arrayList.add(new TrackingListEvents());
        arrayList.add(new TrackingSearchEvents());
        arrayList.add(new CreateAccountEvents());
        arrayList.add(new EnterEmailEvents());
        arrayList.add(new LoginEvents());
        arrayList.add(new CourierContactEvents());
        arrayList.add(new DetailEvents());
        arrayList.add(new EmailSyncEvents());
        arrayList.add(new LanguageEvents());
        Iterator it = arrayList.iterator();
        // clear() is called on each tracker in insertion order. The list is local, so no reference
        // to the trackers is kept after the loop.
        while (it.hasNext()) {
            ((ElementTracker) it.next()).clear();
        }
    }

    /**
     * True exactly when AccountManager reports an access token; no other account state is checked.
     */
    public static boolean isNormalAccountMode() {
        return AccountManager.hasAccessToken();
    }

    /**
     * Handles a deactivated-account response; AppUtils.isFastDoubleClick (800 ms) keeps repeated
     * responses from reopening the login screen.
     */
    public static void reactivate(Meta meta) {
        // The debounce runs before the null checks, so it applies even to calls that would then
        // stop for a missing activity or meta.
        if (AppUtils.isFastDoubleClick()) {
            Logger.logValueI("AccountDebug", "reactivate 发生 403 注销状态，防抖 return");
            return;
        }
        // The top activity is the Context for the Intent below. With no activity on top the method
        // only logs and returns.
        Context context = ActivityStack.currentActivity();
        if (context == null) {
            Logger.logValueI("AccountDebug", "reactivate activity is null.");
        } else if (meta == null) {
            Logger.logValueI("AccountDebug", "reactivate meta is null.");
        } else {
            List<Meta.ErrorsData> list = meta.errors;
            if (AppUtils.isCollectionEmpty(list)) {
                Logger.logValueI("AccountDebug", "reactivate errors is null.");
                return;
            }
            // Errors are scanned in order, and null entries or entries missing either timestamp
            // are skipped. Only the first entry with both lockedAt and expectedDeletedAt acts, and
            // the method returns right after it. If no entry qualifies, nothing happens.
            Iterator<Meta.ErrorsData> it = list.iterator();
            while (it.hasNext()) {
                Meta.ErrorsData errorsData = it.next();
                if (errorsData == null) {
                    continue;
                }
                String lockedAt = errorsData.lockedAt;
                String expectedDeletedAt = errorsData.expectedDeletedAt;
                if (lockedAt != null && expectedDeletedAt != null) {
                    // This flag lives in NORMEBEX_INFO, which reflectClearLocalData wipes, so
                    // clearing local data also drops it.
                    AppUtils.setBooleanPreference("NORMEBEX_INFO", "deactivate_account_locked", true);
                    // The whole activity stack is finished before the login-state screen starts,
                    // so that screen is not left on top of the old screens.
                    ActivityStack.finishAll();
                    Intent intent = new Intent(context, LoginRegisterStateActivity.class);
                    // The two timestamps are passed on as the raw strings from the error entry,
                    // next to the "reactivate" source marker.
                    intent.putExtra("jump_source", "reactivate");
                    intent.putExtra("lockedAt", lockedAt);
                    intent.putExtra("expected_deleted_at", expectedDeletedAt);
                    context.startActivity(intent);
                    return;
                }
            }
        }
    }

    /**
     * Order matters: the DAO caches are cleared before the tables are dropped and recreated, so
     * cached entities from the old rows cannot be handed out afterwards. The preference files are
     * cleared last.
     */
    public static void reflectClearLocalData() {
        if (!DbHelper.isDatabaseClosed()) {
            DbHelper.instance.database.close();
        }
        if (!DbHelper.isDatabaseClosed()) {
            DbHelper.instance.database.close();
        }
        // Clearing the session's identity scopes drops every cached entity of the main database
        // before its tables are rebuilt.
        DbHelper.getDaoSession().clear();
        // A writable handle is taken again from the open helper after the close above. With the
        // true flag, dropping tolerates missing tables and recreating tolerates existing ones.
        DaoMaster.dropAllTables(DbHelper.instance.openHelper.getWritableDb(), true);
        DaoMaster.createAllTables(DbHelper.instance.openHelper.getWritableDb(), true);
        if (!EncryptHelper.isNotReady()) {
            EncryptHelper.instance.database.close();
        }
        DaoSession2 session = EncryptHelper.getDaoSession();
        // These three identity scopes match the three encrypted-database tables dropped and
        // recreated below. Other tables in that database are left untouched.
        session.authStateJsonConfig.clearIdentityScope();
        session.emailEncryptConfig.clearIdentityScope();
        session.shipLatelyConfig.clearIdentityScope();
        Database database = EncryptHelper.instance.database;
        AuthStateJsonBeanDao.dropTable(database, true);
        EmailEncryptBeanDao.dropTable(database, true);
        ShipLatelyPaymentMethodIdBeanDao.dropTable(database, true);
        Database recreatedDatabase = EncryptHelper.instance.database;
        AuthStateJsonBeanDao.createTable(recreatedDatabase, true);
        EmailEncryptBeanDao.createTable(recreatedDatabase, true);
        ShipLatelyPaymentMethodIdBeanDao.createTable(recreatedDatabase, true);
        // NORMEBEX_INFO also holds deactivate_account_locked, which is erased here.
        AppUtils.clearPreferences("account_config");
        AppUtils.clearPreferences("AuthState");
        AppUtils.clearPreferences("app_update_prefs");
        AppUtils.clearPreferences("NORMEBEX_INFO");
    }

    public static void reflectGotoAppMarket(Context context) {
        ShareUtils.openMarket(context);
    }

    public static void reflectLoadFirebaseToken() {
        // No token is fetched for anonymous or deactivating accounts. Otherwise the asynchronous
        // result goes to a new TokenResultListener built with false.
        if (!AccountManager.isAnonymous() && !AccountManager.isDeactivating()) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenResultListener(false));
        }
    }

    public static void reflectLogoutAccount(BaseRepoObserver.Listener<Object> listener, boolean logoutFlag) {
        // The listener and flag go unchanged to the shared AccountTokenRefresher held by its
        // Holder.
        AccountTokenRefresher.Holder.instance.refreshToken(listener, logoutFlag);
    }

    public static void reflectLogoutAccountAfter401() {
        // A 401 that arrives within the debounce window of an earlier call does nothing at all,
        // not even the local logout.
        if (!AppUtils.isFastDoubleClick()) {
            // The local logout (auth state and tokens; tables are kept) runs even when no activity
            // is on top, and the UI reset happens only when one is.
            AccountManager.logout(false);
            Activity activity = ActivityStack.currentActivity();
            if (activity != null) {
                // The stack is finished before start() is called with the captured activity as the
                // source, tagged "api_401". The token-expired toast follows.
                ActivityStack.finishAll();
                LoginRegisterStateActivity.start(activity, "api_401");
                ToastUtils.showShort(AppUtils.getStringRes(R.string.common_token_expired_tip));
            }
        }
    }
}
