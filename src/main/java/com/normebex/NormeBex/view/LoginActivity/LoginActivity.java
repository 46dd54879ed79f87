/*
 * Shows the email and password sign-in screen. onCreate binds the views, may show a one-off dialog
 * when the launching intent reports a successful password reset, and then connects the toolbar and
 * four clickable views to this activity's onClick. A tap on the login row runs attemptLogin. That
 * method checks connectivity, clears earlier error marks, strips spaces from the email and
 * validates it, then hands both values to login. Back, from either the toolbar arrow or the system
 * key, starts LoginRegisterActivity and finishes this screen. Every other method relies on
 * ButterKnife.bind in onCreate having run first.
 */
package com.normebex.NormeBex.view.LoginActivity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.analytics.Analytics;
import com.normebex.NormeBex.utility.helper.AppUtils;
import com.normebex.NormeBex.view.NormeBexDialog.NormeBexAlertDialog;
import com.normebex.NormeBex.view.LoginRegisterActivity.LoginRegisterActivity;
import com.normebex.NormeBex.view.base.BaseActivity;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_login_email_edit_text)
    EditText emailEditText;
    @BindView(R.id.activity_login_email_error_text_view)
    TextView emailErrorTextView;
    @BindView(R.id.activity_login_password_edit_text)
    EditText passwordEditText;
    @BindView(R.id.activity_login_password_error_text_view)
    TextView passwordErrorTextView;

    @BindView(R.id.activity_login_login_linear_layout)
    LinearLayout loginLinearLayout;

    @BindView(R.id.activity_login_forgot_password_text_view)
    TextView forgetPasswordTextView;

    @BindView(R.id.activity_login_terms_text_view)
    TextView termsTextView;
    @BindView(R.id.activity_login_privacy_text_view)
    TextView privacyTextView;

    /**
     * The dialog appears only when the extras carry from_screen equal to reset_password and
     * reset_password_status equal to reset_password_success, both compared ignoring case. A
     * missing bundle, a missing key or any other value leaves the screen without a dialog. The
     * positive button only dismisses the dialog, which is why the dialog is kept in a final local
     * that the listener can reach.
     */
    private void showPasswordResetDialog () {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String fromScreen = b.getString("from_screen");
            if (fromScreen != null) {
                if (fromScreen.equalsIgnoreCase("reset_password")) {
                    String status = b.getString("reset_password_status");
                    if (status != null) {
                        if (status.equalsIgnoreCase("reset_password_success")) {
                            final NormeBexAlertDialog dialog = new NormeBexAlertDialog(this)
                                .withMajorImage(R.mipmap.login_activity_password_reset_successful)
                                .withTitleRes(R.string.login_activity_password_reset_successful_title)
                                .withContentRes(R.string.login_activity_password_reset_successful_message);
                            dialog.withPositiveButton(R.string.login_activity_password_reset_successful_positive, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Besides setting up the toolbar, this registers the activity as the click listener for the
     * login row and the three links. Each tap on them therefore ends in onClick's switch.
     */
    private void setupToolbar () {
        toolbar.setTitle(R.string.login_activity_title);
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        loginLinearLayout.setOnClickListener(this);
        forgetPasswordTextView.setOnClickListener(this);
        termsTextView.setOnClickListener(this);
        privacyTextView.setOnClickListener(this);
    }

    private void attemptLogin () {
        // The network check comes first, so while offline no field is validated and no earlier
        // error state is cleared.
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.login_activity_error_no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        // Old error marks are reset before validation, so a field the user has corrected does not
        // keep the red tint or message from a previous attempt.
        emailEditText.getBackground().clearColorFilter();
        emailErrorTextView.setVisibility(View.INVISIBLE);

        passwordEditText.getBackground().clearColorFilter();
        passwordErrorTextView.setVisibility(View.INVISIBLE);

        String email = emailEditText.getText().toString();
        email = email.replace(" ", "");
        String password = passwordEditText.getText().toString();

        // Only the email is checked here. If it fails, the field is tinted red with SRC_IN, its
        // message is shown, and login is not called.
        if (!AppUtils.isValidEmail(email)) {
            emailEditText.getBackground().setColorFilter(getResources().getColor(R.color.login_activity_error_red), PorterDuff.Mode.SRC_IN);
            emailErrorTextView.setVisibility(View.VISIBLE);
            return;
        }

        // do login
        login(email, password);
    }

    @Override
    public void onBackPressed() {
        // This replaces the default back behaviour: LoginRegisterActivity is started and this
        // activity is finished, instead of returning to the previous entry in the task.
        Intent intent = new Intent(this, LoginRegisterActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Only the forgot-password tap records an analytics event before
        // opening its page.
        switch (view.getId()) {
            case R.id.activity_login_login_linear_layout:
                attemptLogin();
                break;
            case R.id.activity_login_forgot_password_text_view:
                Analytics.trackEvent(this, "Click Forgot Password", getScreenName(), 1);
                openPage("password_reset");
                break;
            case R.id.activity_login_terms_text_view:
                openTermsOfService();
                break;
            case R.id.activity_login_privacy_text_view:
                openPrivacyPolicy();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before both calls below, because they use the bound views and the
        // toolbar.
        ButterKnife.bind(this);

        showPasswordResetDialog();
        setupToolbar();
    }
}
