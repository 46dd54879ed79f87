/*
 * Lets the user turn push notifications, vibrate, sound and checkpoint-status alerts on and off,
 * keeping each switch in step with stored preferences and the server. For a signed-in user,
 * onCreate sends two requests: one for the checkpoint flag and one for the account's device list.
 * onLoadStepDone closes the shared loading dialog once both have answered. Turning the main switch
 * on or off adds or removes this device in the shared devices list and sends the whole list to the
 * server, rolling the list and the switch back when the update fails. The sub-switches and the
 * main switch drive each other through performClick, so each of those clicks re-enters onClick,
 * while signed-out users get locked switches whose touches open a sign-up prompt.
 */
package com.normebex.NormeBex.view.SettingsV2Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.analytics.Analytics;
import com.normebex.NormeBex.api.DeviceApi;
import com.normebex.NormeBex.api.NotificationApi;
import com.normebex.NormeBex.model.PushDevice;
import com.normebex.NormeBex.utility.helper.AppUtils;
import com.normebex.NormeBex.utility.helper.AuthHelper;
import com.normebex.NormeBex.utility.helper.AppPreferences;
import com.normebex.NormeBex.utility.helper.DialogUtils;
import com.normebex.NormeBex.view.NormeBexDialog.NormeBexAlertDialog;
import com.normebex.NormeBex.view.LoginRegisterActivity.LoginRegisterActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsActivity
		extends AppCompatActivity
		implements View.OnClickListener, View.OnTouchListener {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.activity_notification_settings_notification_switch)
	Switch notificationSwitch;
	@BindView(R.id.activity_notification_settings_vibrate_switch)
	Switch vibrateSwitch;
	@BindView(R.id.activity_notification_settings_sound_switch)
	Switch soundSwitch;
	@BindView(R.id.activity_notification_settings_checkpoint_status_switch)
	Switch checkpointStatusSwitch;

	// User Preference
	AppPreferences userPrefs;
	// Loading Dialog
	ProgressDialog loadingDialog;

	/**
	 * Set only from the device-list response in onCreate: true when the account's list holds this
	 * device's id.
	 */
	boolean deviceRegistered = false;
	/**
	 * Device list as last known on the server; it starts empty, is filled by the fetch in
	 * onCreate, is edited in place before each updateDevices call and is reverted in the default
	 * failure branches.
	 */
	List<PushDevice> devices;

	/**
	 * Counts how many of the two startup requests have answered; the dialog is dismissed at 2,
	 * whatever each result was.
	 */
	int loadCount = 0;

	// Sync switches below to the on/off value of notificationSwitch
	private void syncSwitches(boolean isNotificationON) {
		// if turned on, sync only if none is on
		if (isNotificationON) {
			// Turning on copies the main switch only when all three sub-switches are off, so an
			// earlier choice such as sound only is kept.
			if (vibrateSwitch.isChecked() || soundSwitch.isChecked() || checkpointStatusSwitch.isChecked()) {
				// there's already one turned on, don't sync
				return;
			}
		}
		// if turned off or to turn on
		if (vibrateSwitch.isChecked() != isNotificationON) {
			// performClick fires onClick, which stores the new vibrate preference; when switching
			// on, the main switch is already checked there, so no click loops back into this
			// method.
			vibrateSwitch.performClick();
		}
		if (soundSwitch.isChecked() != isNotificationON) {
			soundSwitch.performClick();
		}
		// In this method the checkpoint switch is only turned off, never on, and its click sends a
		// request to the server to turn checkpoint alerts off.
		if (!isNotificationON && checkpointStatusSwitch.isChecked() != isNotificationON) {
			checkpointStatusSwitch.performClick();
		}
	}

	/**
	 * setupToolbar
	 * <p>
	 * set up toolbar
	 */
	void setupToolbar() {
		String title = getResources().getString(R.string.notification_settings_activity_title);
		toolbar.setTitle(title);
		toolbar.setNavigationIcon(R.drawable.navigation_back);
		setSupportActionBar(toolbar);
		// The navigation button reports to onClick, whose default branch calls onBackPressed.
		toolbar.setNavigationOnClickListener(this);
	}

	// Dismiss the loading dialog once both initial requests have finished
	public void onLoadStepDone() {
		loadCount++;
		if (loadCount >= 2) {
			DialogUtils.dismissLoadingDialog(loadingDialog);
		}
	}

	@Override
	public void onClick(View v) {
		// A Switch toggles before its click listener runs, so isChecked here already reads the new
		// value.
		switch (v.getId()) {
			case R.id.activity_notification_settings_notification_switch:
				loadingDialog.setMessage(getResources().getString(R.string.notification_settings_activity_set_device_loading));
				if (notificationSwitch.isChecked()) {
					// If the server list already holds this device, enabling needs only the local
					// preference and no request.
					if (AppUtils.containsDevice(devices, userPrefs.getDeviceId())) {
						userPrefs.setNotificationEnabled(true);
						syncSwitches(true);
					} else {
						DialogUtils.showLoadingDialog(loadingDialog);
						// An empty stored token is refreshed from Firebase; if getToken returns
						// null, the stored value is left as it was and sent as is.
						if (userPrefs.getPushToken().length() == 0) {
							String token = FirebaseInstanceId.getInstance().getToken();
							if (token != null) {
								userPrefs.setPushToken(token);
							}
						}
						final PushDevice device = new PushDevice(userPrefs.getDeviceId(), AppUtils.getDeviceName(), "android", userPrefs.getPushToken());
						// The device is added before the request so that the whole list can be
						// sent, and it is removed again in the default failure branch.
						devices.add(device);
						DeviceApi.updateDevices(this, devices, new DeviceApi.DeviceResultCallback() {
							@Override
							public void onResult(int ret) {
								DialogUtils.dismissLoadingDialog(loadingDialog);
								switch (ret) {
									// Code 10 is the branch that commits the change: the
									// preference is saved and vibrate and sound follow the main
									// switch.
									case 10:
										userPrefs.setNotificationEnabled(true);
										syncSwitches(true);
										break;
									case 401:
										AuthHelper.handleSessionExpired(NotificationSettingsActivity.this);
										break;
									default:
										Toast.makeText(NotificationSettingsActivity.this, R.string.notification_settings_activity_set_device_fail, Toast.LENGTH_SHORT).show();
										// Undo the optimistic add and uncheck the switch so the
										// screen matches the server list.
										devices.remove(device);
										notificationSwitch.setChecked(false);
								}
							}
						});
					}
				} else {
					if (AppUtils.containsDevice(devices, userPrefs.getDeviceId())) {
						DialogUtils.showLoadingDialog(loadingDialog);
						// Copy of the list taken before removal, used to restore it if the update
						// fails.
						final List<PushDevice> previousDevices = new ArrayList<>();
						previousDevices.addAll(devices);
						// Removes only the first entry whose id matches case-insensitively;
						// breaking right after remove keeps the cached length from indexing past
						// the shortened list.
						for (int i = 0, len = devices.size(); i < len; i++) {
							if (devices.get(i).getDeviceId().equalsIgnoreCase(userPrefs.getDeviceId())) {
								devices.remove(i);
								break;
							}
						}
						DeviceApi.updateDevices(this, devices, new DeviceApi.DeviceResultCallback() {
							@Override
							public void onResult(int ret) {
								DialogUtils.dismissLoadingDialog(loadingDialog);
								switch (ret) {
									case 10:
										userPrefs.setNotificationEnabled(false);
										syncSwitches(false);
										break;
									default:
										Toast.makeText(NotificationSettingsActivity.this, R.string.notification_settings_activity_set_device_fail, Toast.LENGTH_SHORT).show();
										// Restore the copy and recheck the switch, since the
										// device is still registered on the server.
										devices.clear();
										devices.addAll(previousDevices);
										notificationSwitch.setChecked(true);
								}
							}
						});
					} else {
						// The device was never on the server list, so turning off is a local-only
						// change.
						userPrefs.setNotificationEnabled(false);
						syncSwitches(false);
					}
				}
				break;
			case R.id.activity_notification_settings_vibrate_switch:
				// Vibrate and sound are local preferences only; turning either on forces the main
				// switch on through its own onClick path, which may register the device.
				userPrefs.setVibrateEnabled(vibrateSwitch.isChecked());
				if (vibrateSwitch.isChecked()) {
					// turn on notification switch if necessary when vibrate is turned on
					if (!notificationSwitch.isChecked()) {
						notificationSwitch.performClick();
					}
				}
				break;
			case R.id.activity_notification_settings_sound_switch:
				userPrefs.setSoundEnabled(soundSwitch.isChecked());
				if (soundSwitch.isChecked()) {
					// turn on notification switch if necessary when sound is turned on
					if (!notificationSwitch.isChecked()) {
						notificationSwitch.performClick();
					}
				}
				break;
			case R.id.activity_notification_settings_checkpoint_status_switch:
				// The switch already shows the requested value, which is sent to the server; the
				// stored preference is updated only from the value the server reports back.
				loadingDialog.setMessage(getResources().getString(R.string.notification_settings_activity_get_notification_for_checkpoint_loading));
				DialogUtils.showLoadingDialog(loadingDialog);
				NotificationApi.setCheckpointNotification(this, checkpointStatusSwitch.isChecked(), new NotificationApi.NotificationSetCallback() {
					@Override
					public void onResult(int ret, boolean isNotified) {
						DialogUtils.dismissLoadingDialog(loadingDialog);
						switch (ret) {
							case 10:
								userPrefs.setCheckpointNotificationEnabled(isNotified);
								if (isNotified) {
									// turn on notification switch if necessary when checkpoint notification is turned on
									if (!notificationSwitch.isChecked()) {
										notificationSwitch.performClick();
									}
								}
								break;
							case 401:
								AuthHelper.handleSessionExpired(NotificationSettingsActivity.this);
								break;
							default:
								Toast.makeText(NotificationSettingsActivity.this, R.string.notification_settings_activity_set_notification_for_checkpoint_fail, Toast.LENGTH_SHORT).show();
								// Flip the switch back to undo the user's toggle.
								checkpointStatusSwitch.setChecked(!checkpointStatusSwitch.isChecked());
						}
					}
				});
				break;
			default:
				// Toolbar navigation arrives here because its view id matches none of the
				// switches.
				onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_settings);
		ButterKnife.bind(this);
		Analytics.trackScreen(this);

		setupToolbar();
		// setChecked does not fire click listeners, so setting the initial states below sends no
		// requests even though the listeners are already attached.
		notificationSwitch.setOnClickListener(this);
		vibrateSwitch.setOnClickListener(this);
		soundSwitch.setOnClickListener(this);
		checkpointStatusSwitch.setOnClickListener(this);

		userPrefs = AppPreferences.getInstance(this);
		loadingDialog = DialogUtils.createLoadingDialog(this);
		devices = new ArrayList<>();

		// Vibrate and sound come only from local preferences; the main and checkpoint switches
		// wait for the server.
		vibrateSwitch.setChecked(userPrefs.isVibrateEnabled());
		soundSwitch.setChecked(userPrefs.isSoundEnabled());

		if (userPrefs.isLoggedIn()) {
			loadingDialog.setMessage(getResources().getString(R.string.notification_settings_activity_get_device_loading));
			DialogUtils.showLoadingDialog(loadingDialog);
			NotificationApi.getCheckpointNotification(this, new NotificationApi.NotificationFetchCallback() {
				@Override
				public void onResult(int ret, boolean isNotified) {
					// Counted before the result is checked, so a failed or expired request still
					// helps close the dialog.
					onLoadStepDone();
					switch (ret) {
						case 10:
							checkpointStatusSwitch.setChecked(isNotified);
							userPrefs.setCheckpointNotificationEnabled(isNotified);
							break;
						case 401:
							// An expired session clears the stored session and replaces this
							// screen with login, passing the session_expired extra.
							userPrefs.clearSession();
							Intent loginIntent = new Intent(NotificationSettingsActivity.this, LoginRegisterActivity.class);
							loginIntent.putExtra("session_expired", true);
							startActivity(loginIntent);
							finish();
							break;
						default:
							Toast.makeText(NotificationSettingsActivity.this, R.string.notification_settings_activity_get_notification_for_checkpoint_fail, Toast.LENGTH_SHORT).show();
							// When the fetch fails, the switch shows the last stored value and is
							// made unclickable.
							checkpointStatusSwitch.setClickable(false);
							checkpointStatusSwitch.setChecked(userPrefs.isCheckpointNotificationEnabled());
					}
				}
			});
			DeviceApi.getDevices(this, new DeviceApi.DeviceListCallback() {
				@Override
				public void onResult(int ret, List<PushDevice> pushDevices) {
					onLoadStepDone();
					devices.addAll(pushDevices);
					switch (ret) {
						case 10:
							// The main switch shows whether the server lists this device; if it
							// does not, the preference is cleared and the sub-switches are turned
							// off, which also sends a checkpoint-off request if that switch was
							// on.
							deviceRegistered = AppUtils.containsDevice(devices, userPrefs.getDeviceId());
							if (!deviceRegistered) {
								userPrefs.setNotificationEnabled(false);
								syncSwitches(false);
							}
							notificationSwitch.setChecked(deviceRegistered);
							break;
						case 401:
							userPrefs.clearSession();
							Intent loginIntent = new Intent(NotificationSettingsActivity.this, LoginRegisterActivity.class);
							loginIntent.putExtra("session_expired", true);
							startActivity(loginIntent);
							finish();
							break;
						default:
							Toast.makeText(NotificationSettingsActivity.this, R.string.notification_settings_activity_get_device_fail, Toast.LENGTH_SHORT).show();
							// As with the checkpoint fetch, a failed device fetch freezes the main
							// switch at the stored preference.
							notificationSwitch.setClickable(false);
							notificationSwitch.setChecked(userPrefs.isNotificationEnabled());
					}
				}
			});
		} else {
			// Signed-out users see notifications on and checkpoint off; both switches are
			// unclickable and send touches to onTouch for a sign-up prompt.
			notificationSwitch.setChecked(true);
			notificationSwitch.setClickable(false);
			notificationSwitch.setOnTouchListener(this);
			checkpointStatusSwitch.setChecked(false);
			checkpointStatusSwitch.setClickable(false);
			checkpointStatusSwitch.setOnTouchListener(this);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Both locked switches share one sign-up dialog.
		switch (v.getId()) {
			case R.id.activity_notification_settings_notification_switch:
			case R.id.activity_notification_settings_checkpoint_status_switch:
				final NormeBexAlertDialog dialog = new NormeBexAlertDialog(this);
				dialog.withMajorImage(R.mipmap.settings_activity_dialog_sign_up_cartoon);
				dialog.withTitleRes(R.string.notification_settings_activity_dialog_sign_up_title);
				dialog.withContentRes(R.string.notification_settings_activity_dialog_sign_up_content);
				dialog.withPositiveButton(R.string.notification_settings_activity_dialog_sign_up_positive, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Accepting opens login and registration and closes this screen; declining
						// only dismisses the dialog.
						Intent registerIntent = new Intent(NotificationSettingsActivity.this, LoginRegisterActivity.class);
						startActivity(registerIntent);
						finish();
					}
				});
				dialog.withNegativeButton(R.string.notification_settings_activity_dialog_sign_up_negative, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				break;
		}
		// Returning false leaves the touch unconsumed, so normal view handling continues while the
		// switch itself stays unclickable.
		return false;
	}
}
