/*
 * Runs the email-and-password sign-up screen and passes its taps to the registration, Google
 * sign-in, terms and privacy actions of the base activity. onCreate inflates the layout, binds the
 * annotated views and then sets up the toolbar and click listeners. That order matters because
 * both setup steps use the bound fields. A registration attempt passes three checks in turn:
 * network, email, then password. The first check that fails marks its field, or shows a toast, and
 * stops the attempt. Back, from either the key or the toolbar arrow, always leads to the combined
 * login/register screen.
 */
package com.normebex.NormeBex.view.RegisterActivity;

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
import com.normebex.NormeBex.utility.helper.AppUtils;
import com.normebex.NormeBex.view.LoginRegisterActivity.LoginRegisterActivity;
import com.normebex.NormeBex.view.base.BaseActivity;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife.bind fills these fields in onCreate. They are null until then, so no toolbar or
     * listener code may run before bind.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.activity_register_email_edit_text) EditText emailEditText;
    @BindView(R.id.activity_register_email_error_text_view) TextView emailErrorTextView;
    @BindView(R.id.activity_register_password_edit_text) EditText passwordEditText;
    @BindView(R.id.activity_register_password_error_text_view) TextView passwordErrorTextView;
    @BindView(R.id.activity_register_register_linear_layout) LinearLayout registerLinearLayout;
    @BindView(R.id.activity_register_google_relative_layout) View googleRelativeLayout;
    @BindView(R.id.activity_register_terms_text_view) TextView termsTextView;
    @BindView(R.id.activity_register_privacy_text_view) TextView privacyTextView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must come after setContentView, since it looks the ids up in the inflated layout.
        // Without it every annotated field stays null and setupToolbar would throw.
        ButterKnife.bind(this);

        setupToolbar();
        bindClickListeners();
    }

    //*** View Manipulations begin here ***//

    void setupToolbar() {
        toolbar.setTitle(R.string.register_activity_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        // The arrow goes through onBackPressed, so it gets the same redirect as the hardware back
        // key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void bindClickListeners() {
        registerLinearLayout.setOnClickListener(this);
        googleRelativeLayout.setOnClickListener(this);
        termsTextView.setOnClickListener(this);
        privacyTextView.setOnClickListener(this);
    }

    //*** View Manipulations end here ***//

    @Override public void onBackPressed() {
        // Starts LoginRegisterActivity and finishes this screen rather than calling super, so back
        // lands there whatever screen launched this one.
        Intent intent = new Intent(this, LoginRegisterActivity.class);
        startActivity(intent);
        finish();
    }

    //*** Actions begin here ***//

    private void attemptRegister() {
        // check if internet is available
        if (!AppUtils.isNetworkAvailable(this)) {
            // The network check runs before the reset below. When offline, any red markers from an
            // earlier attempt stay visible and only the toast appears.
            Toast.makeText(this, R.string.register_activity_error_no_internet,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // reset errors
        emailEditText.getBackground().clearColorFilter();
        emailErrorTextView.setVisibility(View.INVISIBLE);
        passwordEditText.getBackground().clearColorFilter();
        passwordErrorTextView.setVisibility(View.INVISIBLE);

        // check the email
        String email = emailEditText.getText().toString().replace(" ", "");
        if (!AppUtils.isValidEmail(email)) {
            emailEditText.getBackground().setColorFilter(
                    getResources().getColor(R.color.register_activity_error_red),
                    PorterDuff.Mode.SRC_IN);
            emailErrorTextView.setVisibility(View.VISIBLE);
            // Returning here skips the password check, so at most one field error shows at a time.
            return;
        }

        // check the password
        String password = passwordEditText.getText().toString();
        if (!AppUtils.isValidPassword(password)) {
            passwordEditText.getBackground().setColorFilter(
                    getResources().getColor(R.color.register_activity_error_red),
                    PorterDuff.Mode.SRC_IN);
            passwordErrorTextView.setVisibility(View.VISIBLE);
            return;
        }

        // everything looks fine, just action.
        super.register(email, password);
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        // A view id that matches no case is ignored. Only the four views wired in
        // bindClickListeners reach here.
        switch (id) {
            case R.id.activity_register_register_linear_layout:
                attemptRegister();
                break;
            case R.id.activity_register_google_relative_layout:
                super.signInWithGoogle();
                break;
            case R.id.activity_register_terms_text_view:
                super.openTerms();
                break;
            case R.id.activity_register_privacy_text_view:
                super.openPrivacy();
        }
    }

    //*** Actions end here ***//
}
