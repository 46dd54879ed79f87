/*
 * Decides where the app goes after launch and does one-time setup on the way. onCreate starts
 * crash reporting and analytics, stores a missing Firebase token and device id, and may start
 * background services. It then either opens a tracking's detail screen for a "mongo_id" extra or
 * ends in the handler, which opens the tracking list and finishes this screen. When the network is
 * up and the courier sync is due, it first logs settings and then either logs in or refreshes the
 * stored couriers. Each of these branches sends one message to the handler, so the list opens once
 * per launch.
 */
package com.normebex.NormeBex.view.SplashActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import io.fabric.sdk.android.Fabric;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.analytics.Analytics;
import com.normebex.NormeBex.analytics.AnalyticsPreferences;
import com.normebex.NormeBex.analytics.AnalyticsScreen;
import com.normebex.NormeBex.api.AccountApi;
import com.normebex.NormeBex.api.CourierApi;
import com.normebex.NormeBex.database.TrackingDatabase;
import com.normebex.NormeBex.model.Account;
import com.normebex.NormeBex.service.DownloadCountryService;
import com.normebex.NormeBex.service.DownloadCourierService;
import com.normebex.NormeBex.service.MarkTrackingAsReadService;
import com.normebex.NormeBex.utility.common.AppPreferences;
import com.normebex.NormeBex.utility.common.AppUtils;
import com.normebex.NormeBex.view.TrackingDetailV2Activity.TrackingDetailV2Activity;
import com.normebex.NormeBex.view.TrackingListV2Activity.TrackingListV2Activity;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

public class SplashActivity extends AppCompatActivity {

    // Var
    private AnalyticsPreferences firstLaunchState;
    /**
     * Preference store for tokens, login state, device id and the last courier sync time; it is
     * set in onCreate before any other method reads it.
     */
    private AppPreferences appPreferences;
    /**
     * Local store whose courier list loadCouriers replaces; onCreate also asks it for trackings
     * still to mark as read.
     */
    private TrackingDatabase trackingRepository;

    /**
     * Built while the activity is constructed on the main thread, so messages sent from API
     * callbacks are handled on that thread. Any message, whatever its what value, leads to the
     * tracking list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!AppPreferences.getInstance(getApplicationContext()).isVersionUpToDate()) {
            }

            // Go to the tracking list
            Intent intent = new Intent(SplashActivity.this, TrackingListV2Activity.class);
            // Tells the list screen that it was opened from this launch screen.
            intent.putExtra("from_screen", "splash_activity");
            SplashActivity.this.startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the list does not
            // return here.
            SplashActivity.this.finish();
        }
    };

    // Load couriers
    private void loadCouriers() {
        // The callback sends the handler message whatever the result code, so the launch goes on
        // to the list even when the fetch fails.
        CourierApi.fetchCouriers(this, "", new CourierApi.CourierListCallback() {
            @Override
            public void onResult(int code, List<Account> accountList) {
                // Reinitialize the courier list
                if (code == 10) {
                    // Only result code 10 replaces the stored couriers, by clearing and then
                    // inserting, so couriers missing from the new list are not kept. Any other
                    // code leaves the old list in place.
                    trackingRepository.clearCouriers();
                    trackingRepository.insertCouriers(accountList);
                }
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * True when more than 86400 has passed since the last recorded sync, in the unit of
     * AppUtils.currentEpochTime; in seconds that is one day. Example: last sync 1000 and now 87401
     * gives 86401 > 86400, so a sync is due; a gap of exactly 86400 is not due.
     */
    private boolean isCourierSyncDue() {
        return AppUtils.currentEpochTime() - this.appPreferences.getLastCourierSyncTime() > 86400;
    }

    /**
     * Skips the start while a courier download service is already running, so repeated launches
     * don't start a second one.
     */
    private void startCourierService() {
        if (!AppUtils.isServiceRunning(DownloadCourierService.class, this)) {
            Intent intent = new Intent(this, DownloadCourierService.class);
            startService(intent);
        }
    }

    /**
     * Same check as startCourierService, for the country download service.
     */
    private void startCountryService() {
        if (!AppUtils.isServiceRunning(DownloadCountryService.class, this)) {
            Intent intent = new Intent(this, DownloadCountryService.class);
            startService(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Crash reporting is set up first so that failures in the remaining startup steps are
        // reported.
        Fabric.with(this, new com.crashlytics.android.Crashlytics());

        // Setup analytics
        Analytics.init(this);

        // Setup tracking repository
        this.trackingRepository = TrackingDatabase.getInstance(this);
        this.appPreferences = AppPreferences.getInstance(this);
        this.firstLaunchState = new AnalyticsPreferences(this);
        // First time open beta Gmail sync app
        if (firstLaunchState.isFirstLaunch()) {
            // The flag is cleared before logging, so the first-launch event is sent only while the
            // stored flag is still set.
            firstLaunchState.setFirstLaunch(false);
            Analytics.logEvent(this, "First time open beta Gmail sync app", "First time open beta Gmail sync app"
                    , 1);
        }

        // Start marking trackings as read
        if (this.appPreferences.isLoggedIn() && this.trackingRepository.getTrackingsToMarkAsRead() != null) {
            // Only logged-in users with a non-null pending list start the service, and only if it
            // is not already running.
            if (!AppUtils.isServiceRunning(MarkTrackingAsReadService.class, this)) {
                Intent intent = new Intent(this, MarkTrackingAsReadService.class);
                startService(intent);
            }
        }

        String refreshedToken = FirebaseInstanceId.getInstance().d();
        // A stored token is never overwritten here; the fetched value is saved only when none is
        // stored and the value is non-null.
        if (this.appPreferences.getFirebaseToken().length() == 0 && refreshedToken != null) {
            this.appPreferences.setFirebaseToken(refreshedToken);
        }

        // A device id is created once and then kept, since later launches find it non-empty.
        if (this.appPreferences.getDeviceId().equalsIgnoreCase("")) {
            this.appPreferences.setDeviceId(AppUtils.createDeviceId());
        }

        // A non-empty "mongo_id" goes straight to that tracking's detail screen, and an empty one
        // goes to the list through the handler. A null value falls through to the normal startup
        // below.
        if (this.getIntent().hasExtra("mongo_id")) {
            String mongoId = this.getIntent().getExtras().getString("mongo_id");
            if (mongoId != null) {
                if (!"".equalsIgnoreCase(mongoId)) {
                    Analytics.logScreenEvent(this, "Widget - Current tracking list", "Widget - Current tracking list"
                            , AnalyticsScreen.getScreenName(this), 1);
                    Intent intent = new Intent(SplashActivity.this, TrackingDetailV2Activity.class);
                    intent.putExtra("mongo_id", mongoId);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                } else {
                    Analytics.logScreenEvent(this, "Widget - Current tracking list", "Click on view more"
                            , AnalyticsScreen.getScreenName(this), 1);
                    // An empty id takes the same route as a normal launch, to the list.
                    this.handler.sendEmptyMessage(1);
                }
                // Returning here stops the sync and login steps below from running and from
                // sending a second message to the handler.
                return;
            }
        }

        // Settings are logged and couriers synced only when online and the sync is due; otherwise
        // startup goes straight to the list.
        if (AppUtils.isNetworkAvailable(this) && this.isCourierSyncDue()) {
            // send analytics
            Analytics.logSetting(this, "Enabled notifications", AnalyticsScreen.getScreenName(this), AppUtils.toAnalyticsValue(this.appPreferences.isNotificationEnabled()));
            Analytics.logSetting(this, "Enabled vibrate", AnalyticsScreen.getScreenName(this), AppUtils.toAnalyticsValue(this.appPreferences.isVibrateEnabled()));
            Analytics.logSetting(this, "Enabled sounds", AnalyticsScreen.getScreenName(this), AppUtils.toAnalyticsValue(this.appPreferences.isSoundEnabled()));
            Analytics.logSetting(this, "Enabled every checkpoint status", AnalyticsScreen.getScreenName(this), AppUtils.toAnalyticsValue(this.appPreferences.isEveryCheckpointEnabled()));

            // Login
            if (this.appPreferences.getAccessToken().equalsIgnoreCase("") && !this.appPreferences.isLoggedIn()) {
                // Logs in only when there is no stored access token and no logged-in flag. On code
                // 10 the returned string is kept as the access token and both download services
                // start. For every code the handler message follows, so a failed login still
                // reaches the list, but without starting the services.
                AccountApi.login(this, new AccountApi.CountryListCallback() {
                    @Override
                    public void onResult(int code, String status) {
                        if (code == 10) {
                            appPreferences.setAccessToken(status);
                            startCourierService();
                            startCountryService();
                        }
                        handler.sendEmptyMessage(1);
                    }
                });
            } else {
                // Credentials are already present: start both services and refresh the couriers.
                // loadCouriers sends the handler message once the fetch answers.
                startCourierService();
                startCountryService();
                this.loadCouriers();
            }
        } else {
            // Go to tracking list activity
            this.handler.sendEmptyMessage(1);
        }
    }
}
