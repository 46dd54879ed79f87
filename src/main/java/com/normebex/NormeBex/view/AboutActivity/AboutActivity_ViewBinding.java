package com.normebex.NormeBex.view.AboutActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {

    protected T target;

    public AboutActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.versionTextView = Utils.findRequiredViewAsType(source, R.id.activity_about_version_text_view, "field 'versionTextView'", TextView.class);
        target.aboutUsTextView = Utils.findRequiredViewAsType(source, R.id.activity_about_about_us_text_view, "field 'aboutUsTextView'", TextView.class);
        target.termsTextView = Utils.findRequiredViewAsType(source, R.id.activity_about_terms_text_view, "field 'termsTextView'", TextView.class);
        target.privacyTextView = Utils.findRequiredViewAsType(source, R.id.activity_about_privacy_text_view, "field 'privacyTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        target.versionTextView = null;
        target.aboutUsTextView = null;
        target.termsTextView = null;
        target.privacyTextView = null;

        this.target = null;
    }
}
