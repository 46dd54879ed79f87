/*
 * Reports app start on the first activity created, and stops listening once a signed-in user
 * resumes a screen outside the splash and sign-in flow. On that first create it tracks the start,
 * launches the auth-status statistics job for accounts that are neither anonymous nor
 * deactivating, and logs the start source when the activity has one. Resumes of splash, login,
 * routing or auth screens are ignored. The first other screen resumed while not anonymous clears
 * the waiting flag and unregisters this callback from the application. The two static flags are
 * the only state.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.activity.util.ShipmentHelper;
import app.analytics.AnalyticsManager;
import app.analytics.EventTracker;
import app.device.StatisticsAppAuthStatus;
import app.feature.AccountManager;
import app.shipment.AppUtilsKt;
import app.util2.App;

import com.normebex.shopper.views.account.GoogleLoginActivity;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;
import com.normebex.shopper.views.scheme.RouterActivity;
import com.normebex.shopper.views.splash.SplashActivity;
import com.branebex.accounts.AccountsWebActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

public class StartupLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Stays true until a screen outside the splash and sign-in set is resumed by a non-anonymous
     * account.
     */
    public static boolean waitingForSplash = true;
    /**
     * Set false after the first create, so the start event and its source are reported once per
     * process.
     */
    public static boolean isFirstActivity = true;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isFirstActivity) {
            EventTracker.INSTANCE.trackAppStart(true);
            if (!AccountManager.isAnonymous() && !AccountManager.isDeactivating()) {
                // The statistics job is started on the shared job scope rather than run inline
                // here.
                AppUtilsKt.launchWithCatch(AppUtilsKt.getJobScope(),
                        (scope, continuation) -> new StatisticsAppAuthStatus().invokeSuspend(continuation), null, null);
            }
            String source = ShipmentHelper
                    .consumeJumpSource(activity, "KEY_REPORT_APP_START");
            Map<String, String> params = new LinkedHashMap<>();
            // A null source skips the app_start_source event entirely.
            if (source != null) {
                params.put("app_start_source", source);
                AnalyticsManager analyticsManager = AnalyticsManager.SingletonHolder.INSTANCE;
                analyticsManager.logStringEvent("app_start_source", params);
            }
            // Cleared after tracking, even when no source was found.
            isFirstActivity = false;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        if (waitingForSplash) {
            // These screens come before or during sign-in; resuming one of them keeps the wait
            // going.
            boolean isSplash = activity instanceof SplashActivity
                    || activity instanceof LoginRegisterStateActivity
                    || activity instanceof RouterActivity
                    || activity instanceof GoogleLoginActivity
                    || activity instanceof AuthorizationManagementActivity
                    || activity instanceof RedirectUriReceiverActivity
                    || activity instanceof AccountsWebActivity;
            if (isSplash) {
                return;
            }
            // An anonymous user on a content screen keeps the callback registered, so a later
            // resume after sign-in can still end the wait.
            if (!AccountManager.isAnonymous()) {
                waitingForSplash = false;
                // After this, the instance gets no more callbacks and waitingForSplash stays false
                // for the rest of the process.
                App.instance.unregisterActivityLifecycleCallbacks(this);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
