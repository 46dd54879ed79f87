/*
 * Screen for changing the account password, acting as ChangePasswordPresenter's view. onCreate
 * binds three inputs, three error texts and a submit button, gives each input a watcher and gives
 * submit a click listener. checkInput keeps submit enabled only while every input holds text. The
 * view methods show the two form rules, server messages and success, and all loading goes through
 * the loading dialog.
 */
package com.normebex.shopper.views.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.account.view.ChangePasswordWatcherA;
import app.account.view.ChangePasswordWatcherB;
import app.base.message.ButtonState;
import app.core2.AppUtils;
import app.main.shopper.views.account.ChangePasswordBackClickListener;
import app.main.shopper.views.account.ChangePasswordClickListener;
import app.main.shopper.views.account.ChangePasswordErrorClickListener;
import app.main.shopper.views.account.ChangePasswordTextWatcher;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.shopper.views.account.presenter.ChangePasswordPresenter;
import com.normebex.shopper.views.base.BaseMvpActivity;

/**
 * Change password, opened from the account page: the current password, a new one of 8 to 20
 * characters and its confirmation. Its listeners and watchers check the form and send it.
 */
public class ChangePasswordActivity extends BaseMvpActivity
        implements ChangePasswordPresenter.ChangePasswordView {

    public View rootLayout;
    public EditText currentPasswordEt;
    public EditText newPasswordEt;
    public EditText confirmPasswordEt;
    /** Under the current password: what the server answered. */
    public TextView errorTipView;
    /** Under the new password: the length rule. */
    public TextView passwordErrorView;
    /** Under the confirmation: it does not match. */
    public TextView confirmPasswordErrorView;
    public Button submitButton;

    @Override
    public MvpBasePresenter<?> createPresenter() {
        return new ChangePasswordPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_change_password);
        rootLayout = findViewById(R.id.change_password_root);
        currentPasswordEt = findViewById(R.id.change_password_current_et);
        newPasswordEt = findViewById(R.id.change_password_new_et);
        confirmPasswordEt = findViewById(R.id.change_password_confirm_et);
        errorTipView = findViewById(R.id.change_password_error_tip_tv);
        passwordErrorView = findViewById(R.id.change_password_new_error_tv);
        confirmPasswordErrorView = findViewById(R.id.change_password_confirm_error_tv);
        submitButton = findViewById(R.id.change_password_submit_btn);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.account_change_password);
        toolbar.setNavigationOnClickListener(new ChangePasswordBackClickListener(this));

        // Each input gets its own watcher class; the current, new and confirmation fields use
        // three different ones.
        currentPasswordEt.addTextChangedListener(new ChangePasswordTextWatcher(this));
        newPasswordEt.addTextChangedListener(new ChangePasswordWatcherB(this));
        confirmPasswordEt.addTextChangedListener(new ChangePasswordWatcherA(this));
        submitButton.setOnClickListener(new ChangePasswordClickListener(this));
        // Runs once at the end so submit starts in the right state: on a fresh screen all three
        // fields are empty, so it starts disabled.
        checkInput(this);
    }

    /** Submit is on once all three fields hold text. */
    public static void checkInput(ChangePasswordActivity activity) {
        // TextUtils.isEmpty is true only for null or zero length, so whitespace counts as text: a
        // single space in each field enables submit.
        activity.submitButton.setEnabled(!TextUtils.isEmpty(activity.currentPasswordEt.getText())
                && !TextUtils.isEmpty(activity.newPasswordEt.getText())
                && !TextUtils.isEmpty(activity.confirmPasswordEt.getText()));
    }

    /**
     * Only re-runs checkInput; it does not hide error texts that are already shown.
     */
    public static void onPasswordInputChanged(ChangePasswordActivity activity) {
        checkInput(activity);
    }

    @Override
    public void showPasswordMismatch() {
        // The text is set before the view is made visible; nothing in this class hides it again.
        confirmPasswordErrorView.setText(R.string.account_password_mismatch);
        confirmPasswordErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPasswordLengthError() {
        passwordErrorView.setText(R.string.account_password_length_error);
        passwordErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // A server message goes to two places: the text under the current password and a dialog
        // whose OK button uses the shared ChangePasswordErrorClickListener.
        errorTipView.setText(message);
        errorTipView.setVisibility(View.VISIBLE);
        showDialog(null, message, AppUtils.getStringRes(R.string.common_dialog_ok),
                ChangePasswordErrorClickListener.INSTANCE);
    }

    @Override
    public void onPasswordChanged() {
        // The toast is shown with the activity context and stays up after finish, which closes the
        // screen right after success.
        Toast.makeText(this, R.string.account_password_changed, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showLoading() {
        setProgressBarVisible(true);
    }

    @Override
    public void hideLoading() {
        setProgressBarVisible(false);
    }

    @Override
    public void setProgressBarVisible(boolean visible) {
        // showLoading and hideLoading both come here, so both end in the loading dialog.
        if (visible) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showSnackbar(String message) {
        // Replaces the snackbar of BaseMvpActivity: a snackbar request becomes the error text and
        // dialog of showMessage.
        showMessage(message);
    }

    /** The screen shows no account details. */
    @Override
    public void showUserInfo(ButtonState buttonState) {
    }

    /**
     * Left empty like showUserInfo; these account-view callbacks have nothing to show on this
     * screen.
     */
    @Override
    public void showEmail(String email) {
    }

    @Override
    public void onEmailBound() {
    }

    @Override
    public void onAccountDeleted() {
    }
}
