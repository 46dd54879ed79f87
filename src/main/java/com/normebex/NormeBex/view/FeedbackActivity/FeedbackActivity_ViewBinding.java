/*
 * Binds the yes and no LinearLayouts of FeedbackActivity by id from a root view and releases them
 * on unbind. Both lookups are type-checked and throw, naming the field, when an id is missing.
 * unbind nulls both fields and then the stored target.
 */
package com.normebex.NormeBex.view.FeedbackActivity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
    protected T target;

    public FeedbackActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.yesLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_feedback_yes_linear_layout, "field 'yesLinearLayout'", LinearLayout.class);
        target.noLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_feedback_no_linear_layout, "field 'noLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.yesLinearLayout = null;
        target.noLinearLayout = null;
        this.target = null;
    }

}
