/*
 * Shows the top settings menu, which opens the notification and connected-account screens and runs
 * sign-out. Sign-out is a chain of asynchronous calls sharing one non-cancelable loading dialog:
 * fetch the account's push devices, remove this device and send the shortened list if it is
 * present, then call the logout endpoint. Each step moves on only when its result is 10; any other
 * result dismisses the dialog and shows a failure toast, leaving the session in place. Only a
 * successful logout clears the session, cancels posted notifications and restarts at the login
 * screen with the back stack cleared.
 */
package com.normebex.NormeBex.view.SettingsV2Activity;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.analytics.Analytics;
import com.normebex.NormeBex.analytics.AnalyticsScreen;
import com.normebex.NormeBex.api.AccountApi;
import com.normebex.NormeBex.api.DeviceApi;
import com.normebex.NormeBex.database.TrackingDatabase;
import com.normebex.NormeBex.model.PushDevice;
import com.normebex.NormeBex.utility.helper.AppPreferences;
import com.normebex.NormeBex.utility.helper.DialogUtils;
import com.normebex.NormeBex.view.LoginRegisterActivity.LoginRegisterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * SettingsV2Activity Class
 *
 * @see AppCompatActivity
 * @see View.OnClickListener
 */
public class SettingsV2Activity
        extends AppCompatActivity
        implements View.OnClickListener {

    // toolbar
    @BindView(R.id.toolbar) Toolbar toolbar;

    // View
    @BindView(R.id.activity_settings_v2_notification_linear_layout)
    LinearLayout notificationLinearLayout;
    @BindView(R.id.activity_settings_v2_connect_account_linear_layout)
    LinearLayout connectAccountLinearLayout;
    @BindView(R.id.activity_settings_v2_connect_account_border_linear_layout)
    LinearLayout connectAccountBorderBottomLinearLayout;
    @BindView(R.id.activity_settings_v2_logout_linear_layout)
    LinearLayout logoutLinearLayout;
    @BindView(R.id.activity_settings_v2_logout_border_linear_layout)
    LinearLayout logoutBorderBottomLinearLayout;

    AppPreferences userPrefs;
    ProgressDialog loadingDialog;
    TrackingDatabase appConfig;

    /**
     * containsDevice
     *
     * detect whether a list contains a device whose id equals `token`
     *
     * @param devices devices to be be detected
     * @param token device id to be detected
     * @return true if the list contains a device with that id, false if not
     */
    private boolean containsDevice(List<PushDevice> devices, String token) {
        // Linear scan comparing ids case-insensitively; an empty list gives false.
        for (int i = 0, len = devices.size(); i < len; i++) {
            if (devices.get(i).getDeviceId().equalsIgnoreCase(token)) {
                return true;
            }
        }
        return false;
    }

    /**
     * openNotifications
     *
     * open notification settings page
     */
    private void openNotifications() {
        Analytics.trackEvent(this, "Click on Notifications", AnalyticsScreen.getScreenName(this), 1);
        Intent notification = new Intent(this, NotificationSettingsActivity.class);
        startActivity(notification);
    }

    /**
     * openConnectAccount
     *
     * open connect account settings page
     */
    private void openConnectAccount() {
        Analytics.trackEvent(this, "Click on Connect Account", AnalyticsScreen.getScreenName(this), 1);
        Intent notification = new Intent(this, ConnectAccountSettingsActivity.class);
        startActivity(notification);
    }

    /**
     * logout
     *
     * unregister this device, then log out
     */
    private void logout() {
        Analytics.trackEvent(this, "Click on Logout", AnalyticsScreen.getScreenName(this), 1);
        loadingDialog.setMessage(getResources().getString(R.string.settings_v2_activity_logout_loading));
        // Not cancelable, so the user cannot dismiss it while the chained requests run; it stays
        // up until a failure or the logout result.
        loadingDialog.setCancelable(false);
        DialogUtils.showLoadingDialog(loadingDialog);
        DeviceApi.getDevices(this, new DeviceApi.DeviceListCallback() {
            @Override
            public void onResult(int ret, List<PushDevice> devices) {
                switch (ret) {
                    case 10:
                        // Only a device that is on the list needs its registration removed first;
                        // otherwise logout goes straight ahead.
                        if (containsDevice(devices, userPrefs.getDeviceId())) {
                            final List<PushDevice> previousDevices = new ArrayList<>();
                            previousDevices.addAll(devices);
                            // Removes only the first case-insensitive match and stops, so the
                            // cached length never indexes past the shortened list.
                            for (int i = 0, len = devices.size(); i < len; i++) {
                                if (devices.get(i).getDeviceId().equalsIgnoreCase(userPrefs.getDeviceId())) {
                                    devices.remove(i);
                                    break;
                                }
                            }
                            DeviceApi.updateDevices(SettingsV2Activity.this, devices, new DeviceApi.DeviceResultCallback() {
                                @Override
                                public void onResult(int ret) {
                                    switch (ret) {
                                        case 10:
                                            // The device is now unregistered on the server; the
                                            // loading dialog stays up for the logout call, which
                                            // dismisses it.
                                            performLogout();
                                            break;
                                        default:
                                            // A failed update leaves the user signed in and the
                                            // device still registered.
                                            DialogUtils.dismissLoadingDialog(loadingDialog);
                                            Toast.makeText(SettingsV2Activity.this, R.string.settings_v2_activity_logout_fail, Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                }
                            });
                        } else {
                            performLogout();
                        }
                        break;
                    default:
                        // A failed device fetch stops the chain before any server state changes.
                        DialogUtils.dismissLoadingDialog(loadingDialog);
                        Toast.makeText(SettingsV2Activity.this, R.string.settings_v2_activity_logout_fail, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * performLogout
     *
     * Perform our logout post process
     */
    private void performLogout() {
        AccountApi.logout(SettingsV2Activity.this, new AccountApi.LogoutCallback() {
            @Override
            public void onResult(int ret) {
                // Dismissed first for both outcomes, since this is the last step of the chain.
                DialogUtils.dismissLoadingDialog(loadingDialog);
                switch (ret) {
                    case 10:
                        userPrefs.clearSession();
                        // Removes every notification this app has posted.
                        cancelNotifications(); // Cancel all previous notifications
                        Intent loginIntent = new Intent(SettingsV2Activity.this, LoginRegisterActivity.class);
                        // NEW_TASK with CLEAR_TASK discards every activity in the task, so Back
                        // from the login screen cannot return to the settings screens.
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(loginIntent);
                        finish();
                        break;
                    default:
                        Toast.makeText(SettingsV2Activity.this, R.string.settings_v2_activity_logout_fail, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * cancelNotifications
     *
     * call system service to cancel all previous notifications
     *
     * @see NotificationManager
     */
    private void cancelNotifications() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * setupToolbar
     *
     * set up toolbar
     */
    void setupToolbar() {
        String title = getResources().getString(R.string.settings_v2_activity_title);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this);
    }

    /**
     * setupViews
     *
     * set up views
     */
    void setupViews() {
        notificationLinearLayout.setOnClickListener(this);
        connectAccountLinearLayout.setOnClickListener(this);
        logoutLinearLayout.setOnClickListener(this);
        // The connect-account row is shown for all users; the logout row and its border are made
        // visible only when signed in, otherwise they keep their layout visibility.
        connectAccountLinearLayout.setVisibility(View.VISIBLE);
        connectAccountBorderBottomLinearLayout.setVisibility(View.VISIBLE);
        if (userPrefs.isLoggedIn()) {
            logoutLinearLayout.setVisibility(View.VISIBLE);
            logoutBorderBottomLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_settings_v2_notification_linear_layout:
                openNotifications();
                break;
            case R.id.activity_settings_v2_connect_account_linear_layout:
                openConnectAccount();
                break;
            case R.id.activity_settings_v2_logout_linear_layout:
                logout();
                break;
            default:
                // Toolbar navigation falls through to here because its view id matches none of the
                // rows.
                onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_v2);
        ButterKnife.bind(this);
        Analytics.trackScreen(this);
        userPrefs = AppPreferences.getInstance(this);
        appConfig = TrackingDatabase.getInstance(this);
        loadingDialog = DialogUtils.createLoadingDialog(this);
        // Preferences and the dialog are created before setupViews, which reads
        // userPrefs.isLoggedIn.
        setupToolbar();
        setupViews();
    }
}
