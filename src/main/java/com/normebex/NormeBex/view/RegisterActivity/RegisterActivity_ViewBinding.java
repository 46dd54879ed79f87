/*
 * Connects RegisterActivity's annotated view fields to views found under a given root, and clears
 * them again. The constructor looks up each id and casts the view to its field's type. unbind
 * nulls every field and drops its own reference, so a binding can be cleared only once.
 */
package com.normebex.NormeBex.view.RegisterActivity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

/**
 * Writes the target's fields directly, so those fields must stay non-private and the class must
 * stay in the same package as the activity.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {

    protected T target;

    public RegisterActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
                "field 'toolbar'", Toolbar.class);
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.activity_register_email_edit_text,
                "field 'emailEditText'", EditText.class);
        target.emailErrorTextView = Utils.findRequiredViewAsType(source,
                R.id.activity_register_email_error_text_view, "field 'emailErrorTextView'",
                TextView.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.activity_register_password_edit_text,
                "field 'passwordEditText'", EditText.class);
        target.passwordErrorTextView = Utils.findRequiredViewAsType(source,
                R.id.activity_register_password_error_text_view, "field 'passwordErrorTextView'",
                TextView.class);
        target.registerLinearLayout = Utils.findRequiredViewAsType(source,
                R.id.activity_register_register_linear_layout, "field 'registerLinearLayout'",
                LinearLayout.class);
        // Uses findRequiredView with no cast because the field is declared as a plain View. The
        // layout may use any view type for this id.
        target.googleRelativeLayout = Utils.findRequiredView(source,
                R.id.activity_register_google_relative_layout, "field 'googleRelativeLayout'");
        target.termsTextView = Utils.findRequiredViewAsType(source, R.id.activity_register_terms_text_view,
                "field 'termsTextView'", TextView.class);
        target.privacyTextView = Utils.findRequiredViewAsType(source, R.id.activity_register_privacy_text_view,
                "field 'privacyTextView'", TextView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.toolbar = null;
        target.emailEditText = null;
        target.emailErrorTextView = null;
        target.passwordEditText = null;
        target.passwordErrorTextView = null;
        target.registerLinearLayout = null;
        target.googleRelativeLayout = null;
        target.termsTextView = null;
        target.privacyTextView = null;

        // Dropping the reference is what makes a repeated unbind detectable.
        this.target = null;
    }
}
