/*
 * Offers the entry choices before sign-in: Google login, account creation, email login, or
 * skipping to the tracking list. onCreate binds the views, reads the intent extras (for the
 * session-expired dialog and for where the screen was opened from), sets click listeners and
 * records onboarding as shown. onClick then routes each tap. The fromBaseActivity flag read from
 * the extras decides whether back opens the tracking list or behaves normally. The status bar is
 * painted white in onResume and set back to the primary dark colour in onStop.
 */
package com.normebex.NormeBex.view.LoginRegisterActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.analytics.Analytics;
import com.normebex.NormeBex.view.NormeBexDialog.NormeBexAlertDialog;
import com.normebex.NormeBex.view.LoginActivity.LoginActivity;
import com.normebex.NormeBex.view.RegisterActivity.RegisterActivity;
import com.normebex.NormeBex.view.TrackingListV2Activity.TrackingListV2Activity;
import com.normebex.NormeBex.view.base.BaseActivity;

public class LoginRegisterActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.activity_login_register_login_text_google)
    View googleRelativeLayout;
    @BindView(R.id.activity_login_register_login_text_create)
    View createRelativeLayout;
    @BindView(R.id.activity_login_register_login_text_view)
    TextView loginTextView;
    @BindView(R.id.activity_login_register_maybe_later_text_view)
    TextView maybeLaterTextView;

    /**
     * Set only by handleIntentExtras when from_screen is exactly base_activity, and read by
     * onBackPressed.
     */
    boolean fromBaseActivity = false;

    /**
     * Does nothing below Lollipop, where Window.setStatusBarColor is unavailable. The argument is
     * a colour resource id, not a colour value.
     */
    private void applyStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            Window window = this.getWindow();
            // setStatusBarColor only takes effect once the translucent flag is cleared and the
            // window draws system bar backgrounds, which is why the two flag changes come first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(this.getResources().getColor(color));
        }
    }

    private void handleIntentExtras () {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // getBoolean returns false when the key is absent, so the dialog appears only when a
            // caller set session_expired to true.
            boolean sessionExpired = b.getBoolean("session_expired");
            if (sessionExpired) {
                final NormeBexAlertDialog dialog = new NormeBexAlertDialog(this)
                    .withMajorImage(R.mipmap.login_register_activity_dialog_session_expired_cartoon)
                    .withTitleRes(R.string.login_register_activity_dialog_session_expired_title)
                    .withContentRes(R.string.login_register_activity_dialog_session_expired_content);
                dialog.withPositiveButton(R.string.login_register_activity_dialog_session_expired_positive, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            String fromScreen = b.getString("from_screen");
            if (fromScreen != null) {
                // Unlike the extras check in LoginActivity, this comparison is case-sensitive.
                if (fromScreen.equals("base_activity")) {
                    fromBaseActivity = true;
                }
            }
        }
    }

    private void setupListeners () {
        googleRelativeLayout.setOnClickListener(this);
        createRelativeLayout.setOnClickListener(this);
        loginTextView.setOnClickListener(this);
        maybeLaterTextView.setOnClickListener(this);
    }

    private void markOnboardingShown () {
        // The flag is written only on a first launch where onboarding has not yet been recorded,
        // so later launches leave it untouched.
        if (preferences.isFirstLaunch() && !preferences.isOnboardingShown())
            preferences.setOnboardingShown(true);
    }

    private void openTrackingList() {
        Intent intent = new Intent(this, TrackingListV2Activity.class);
        intent.putExtra("from_screen", "login_register_activity");
        // CLEAR_TOP removes the activities above an existing TrackingListV2Activity in the task
        // and brings it forward. Calling finish afterwards means this screen does not stay behind
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from base_activity, back goes to the tracking list; otherwise
        // the default back handling applies.
        if (fromBaseActivity) {
            openTrackingList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_register_login_text_google:
                loginWithGoogle();
                break;
            case R.id.activity_login_register_login_text_create:
                Analytics.trackEvent(this, "Click Create Account", getScreenName(), 1);
                // Both the create-account and login choices finish this screen after starting the
                // next one. LoginActivity's back handler then starts this activity again.
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            case R.id.activity_login_register_login_text_view:
                Analytics.trackEvent(this, "Click Login", getScreenName(), 1);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.activity_login_register_maybe_later_text_view:
                Analytics.trackEvent(this, "Click Maybe Later", getScreenName(), 1);
                // The maybe-later choice is saved before leaving, so it persists after this screen
                // is gone.
                preferences.setMaybeLater(true);
                openTrackingList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        ButterKnife.bind(this);

        handleIntentExtras();
        setupListeners();
        markOnboardingShown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyStatusBarColor(R.color.white);
    }

    @Override
    protected void onStop() {
        super.onStop();
        applyStatusBarColor(R.color.app_color_primary_dark);
    }
}
