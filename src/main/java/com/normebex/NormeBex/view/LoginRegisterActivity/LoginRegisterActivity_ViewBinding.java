/*
 * Binds and releases LoginRegisterActivity's four clickable views. The two fields typed View are
 * fetched with findRequiredView because no cast is needed, while the TextView fields go through
 * findRequiredViewAsType. unbind nulls all four fields and drops the target.
 */
package com.normebex.NormeBex.view.LoginRegisterActivity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class LoginRegisterActivity_ViewBinding <T extends LoginRegisterActivity> implements Unbinder {

    protected T target;

    public LoginRegisterActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.googleRelativeLayout = Utils.findRequiredView(source, R.id.activity_login_register_login_text_google, "field 'googleRelativeLayout'");
        target.createRelativeLayout = Utils.findRequiredView(source, R.id.activity_login_register_login_text_create, "field 'createRelativeLayout'");
        target.loginTextView = Utils.findRequiredViewAsType(source, R.id.activity_login_register_login_text_view, "field 'loginTextView'", TextView.class);
        target.maybeLaterTextView = Utils.findRequiredViewAsType(source, R.id.activity_login_register_maybe_later_text_view, "field 'maybeLaterTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws IllegalStateException. A
        // missing view in the constructor fails with an error that names its field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.googleRelativeLayout = null;
        target.createRelativeLayout = null;
        target.loginTextView = null;
        target.maybeLaterTextView = null;

        this.target = null;
    }
}
