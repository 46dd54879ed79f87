/*
 * Fills LoginActivity's nine view fields from a root view and clears them again on unbind. The
 * constructor looks up each view by id and casts it to the field's type. unbind nulls the same
 * fields and then drops the target, so an instance can be unbound only once.
 */
package com.normebex.NormeBex.view.LoginActivity;

import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        // If the id is absent or the view has another type, the lookup fails with an error that
        // names the field, using the description string. The first failure stops the remaining
        // fields from being assigned.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.activity_login_email_edit_text, "field 'emailEditText'", EditText.class);
        target.emailErrorTextView = Utils.findRequiredViewAsType(source, R.id.activity_login_email_error_text_view, "field 'emailErrorTextView'", TextView.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.activity_login_password_edit_text, "field 'passwordEditText'", EditText.class);
        target.passwordErrorTextView = Utils.findRequiredViewAsType(source, R.id.activity_login_password_error_text_view, "field 'passwordErrorTextView'", TextView.class);
        target.loginLinearLayout  = Utils.findRequiredViewAsType(source, R.id.activity_login_login_linear_layout, "field 'loginLinearLayout'", LinearLayout.class);
        target.forgetPasswordTextView = Utils.findRequiredViewAsType(source, R.id.activity_login_forgot_password_text_view, "field 'forgetPasswordTextView'", TextView.class);
        target.termsTextView = Utils.findRequiredViewAsType(source, R.id.activity_login_terms_text_view, "field 'termsTextView'", TextView.class);
        target.privacyTextView = Utils.findRequiredViewAsType(source, R.id.activity_login_privacy_text_view, "field 'privacyTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and checked, so a second unbind throws
        // IllegalStateException instead of silently doing nothing.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.emailEditText = null;

        target.emailErrorTextView = null;
        target.passwordEditText = null;
        target.passwordErrorTextView = null;
        target.loginLinearLayout = null;

        target.forgetPasswordTextView = null;
        target.termsTextView = null;
        target.privacyTextView = null;

        // The target is cleared last, which lets the null check above detect repeated calls. After
        // this the activity holds no references to its views.
        this.target = null;
    }
}
