/*
 * Wires the @BindView fields of AppsConnectionPromptActivity to views found by id under a given
 * root view, and releases them on unbind. The constructor fills all eight fields; unbind sets each
 * of them, then the stored target, to null.
 */
package com.normebex.NormeBex.view.AppsConnectionPromptActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class AppsConnectionPromptActivity_ViewBinding<T extends AppsConnectionPromptActivity> implements Unbinder {
    /**
     * Held from construction until unbind so unbind knows whose fields to clear; unbind nulls it
     * last.
     */
    protected T target;

    public AppsConnectionPromptActivity_ViewBinding(T target, View source) {
        this.target = target;
        // This field is declared as a plain View, so it uses findRequiredView with no type check.
        // The other seven are checked against RelativeLayout or LinearLayout. Each lookup throws
        // an exception carrying the quoted field description when the id is not found under
        // source.
        target.googleActiveRelativeLayout = Utils.findRequiredView(source, R.id.activity_apps_connection_prompt_google_active_relative_layout, "field 'googleActiveRelativeLayout'");
        target.googleInactiveRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_apps_connection_prompt_google_inactive_relative_layout, "field 'googleInactiveRelativeLayout'", RelativeLayout.class);
        target.googleDisconnectedRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_apps_connection_prompt_google_disconnected_relative_layout, "field 'googleDisconnectedRelativeLayout'", RelativeLayout.class);
        target.amazonActiveRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_apps_connection_prompt_amazon_active_relative_layout, "field 'amazonActiveRelativeLayout'", RelativeLayout.class);
        target.amazonInactiveRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_apps_connection_prompt_amazon_inactive_relative_layout, "field 'amazonInactiveRelativeLayout'", RelativeLayout.class);
        target.amazonDisconnectedRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_apps_connection_prompt_amazon_disconnected_relative_layout, "field 'amazonDisconnectedRelativeLayout'", RelativeLayout.class);
        target.doneLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_apps_connection_prompt_done_linear_layout, "field 'doneLinearLayout'", LinearLayout.class);
        target.skipLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_apps_connection_prompt_skip_linear_layout, "field 'skipLinearLayout'", LinearLayout.class);
    }

    /**
     * Clears every bound field so the activity keeps no view references. It reads this.target
     * without a null check, so it needs a live target: it must come after the constructor and run
     * at most once.
     */
    public void unbind() {
        T target = this.target;
        target.googleActiveRelativeLayout = null;
        target.googleInactiveRelativeLayout = null;
        target.googleDisconnectedRelativeLayout = null;
        target.amazonActiveRelativeLayout = null;
        target.amazonInactiveRelativeLayout = null;
        target.amazonDisconnectedRelativeLayout = null;
        target.doneLinearLayout = null;
        target.skipLinearLayout = null;
        this.target = null;
    }

}
