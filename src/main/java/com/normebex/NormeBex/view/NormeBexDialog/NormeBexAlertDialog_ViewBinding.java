package com.normebex.NormeBex.view.NormeBexDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class NormeBexAlertDialog_ViewBinding<T extends NormeBexAlertDialog> implements Unbinder {

    protected T target;

    public NormeBexAlertDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.crossRelativeLayout = Utils.findRequiredViewAsType(source,
                R.id.normebex_alert_dialog_cross_relative_layout,
                "field 'crossRelativeLayout'",
                RelativeLayout.class);
        target.crossImageView = Utils.findRequiredViewAsType(source,
                R.id.normebex_alert_dialog_cross_image_view,
                "field 'crossImageView'",
                ImageView.class);
        target.cornerNewImageView = Utils.findRequiredViewAsType(source,
                R.id.normebex_alert_dialog_corner_new_image_view,
                "field 'cornerNewImageView'",
                ImageView.class);
        target.majorImageView = Utils.findRequiredViewAsType(source,
                R.id.normebex_alert_dialog_major_image_view,
                "field 'majorImageView'",
                ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source,
                R.id.normebex_alert_dialog_title_text_view,
                "field 'titleTextView'",
                TextView.class);
        target.contentTextView = Utils.findRequiredViewAsType(source,
                R.id.normebex_alert_dialog_content_text_view,
                "field 'contentTextView'",
                TextView.class);
        target.positiveLinearLayout = Utils.findRequiredViewAsType(source,
                R.id.normebex_alert_dialog_positive_linear_layout,
                "field 'positiveLinearLayout'",
                LinearLayout.class);
        target.positiveTextView = Utils.findRequiredViewAsType(source,
                R.id.normebex_alert_dialog_positive_text_view,
                "field 'positiveTextView'",
                TextView.class);
        target.negativeLinearLayout = Utils.findRequiredViewAsType(source,
                R.id.normebex_alert_dialog_negative_linear_layout,
                "field 'negativeLinearLayout'",
                LinearLayout.class);
        target.negativeTextView = Utils.findRequiredViewAsType(source,
                R.id.normebex_alert_dialog_negative_text_view,
                "field 'negativeTextView'",
                TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        target.crossRelativeLayout = null;
        target.crossImageView = null;
        target.cornerNewImageView = null;
        target.majorImageView = null;
        target.titleTextView = null;
        target.contentTextView = null;
        target.positiveLinearLayout = null;
        target.positiveTextView = null;
        target.negativeLinearLayout = null;
        target.negativeTextView = null;

        this.target = null;
    }
}
