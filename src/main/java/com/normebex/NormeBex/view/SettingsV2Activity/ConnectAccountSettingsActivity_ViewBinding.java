/*
 * Connects ConnectAccountSettingsActivity's five annotated view fields to views under a given root
 * and clears them in unbind. The constructor looks each id up and casts it to its field's type.
 * After unbind clears everything, a second call throws.
 */
package com.normebex.NormeBex.view.SettingsV2Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

/**
 * Assigns the activity's fields directly, so they must stay non-private and the class must stay in
 * the same package.
 */
public class ConnectAccountSettingsActivity_ViewBinding<T extends ConnectAccountSettingsActivity> implements Unbinder {

    protected T target;

    public ConnectAccountSettingsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
                "field 'toolbar'", Toolbar.class);
        // Uses plain findRequiredView because this field is a View. The Amazon counterpart is cast
        // to TextView, so that layout view must really be a TextView.
        target.gmailAddAccountTextView = Utils.findRequiredView(source,
                R.id.activity_connect_account_settings_gmail_add_account_text_view,
                "field 'gmailAddAccountTextView'");
        target.gmailLinearLayout = Utils.findRequiredViewAsType(source,
                R.id.activity_connect_account_settings_gmail_linear_layout,
                "field 'gmailLinearLayout'", LinearLayout.class);
        target.amazonAddAccountTextView = Utils.findRequiredViewAsType(source,
                R.id.activity_connect_account_settings_amazon_add_account_text_view,
                "field 'amazonAddAccountTextView'", TextView.class);
        target.amazonLinearLayout = Utils.findRequiredViewAsType(source,
                R.id.activity_connect_account_settings_amazon_linear_layout,
                "field 'amazonLinearLayout'", LinearLayout.class);
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) {
            // This check stops a second unbind from passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.toolbar = null;
        target.gmailAddAccountTextView = null;
        target.gmailLinearLayout = null;
        target.amazonAddAccountTextView = null;
        target.amazonLinearLayout = null;

        // Clearing target makes unbind one-shot and lets this binding drop its reference to the
        // activity.
        this.target = null;
    }
}
