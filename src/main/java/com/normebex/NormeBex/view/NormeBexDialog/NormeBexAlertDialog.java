package com.normebex.NormeBex.view.NormeBexDialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;

public class NormeBexAlertDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.normebex_alert_dialog_cross_relative_layout)
    RelativeLayout crossRelativeLayout;
    @BindView(R.id.normebex_alert_dialog_cross_image_view)
    ImageView crossImageView;
    @BindView(R.id.normebex_alert_dialog_corner_new_image_view)
    ImageView cornerNewImageView;
    @BindView(R.id.normebex_alert_dialog_major_image_view)
    ImageView majorImageView;
    @BindView(R.id.normebex_alert_dialog_title_text_view)
    TextView titleTextView;
    @BindView(R.id.normebex_alert_dialog_content_text_view)
    TextView contentTextView;
    @BindView(R.id.normebex_alert_dialog_positive_linear_layout)
    LinearLayout positiveLinearLayout;
    @BindView(R.id.normebex_alert_dialog_positive_text_view)
    TextView positiveTextView;
    @BindView(R.id.normebex_alert_dialog_negative_linear_layout)
    LinearLayout negativeLinearLayout;
    @BindView(R.id.normebex_alert_dialog_negative_text_view)
    TextView negativeTextView;

    Activity activity;
    boolean showCross = false;
    int majorImageResId = -1;
    boolean showCorner = false;
    boolean showTitle = false;
    int titleResId = -1;
    String titleText = "";
    boolean showContent = false;
    int contentResId = -1;
    String contentText = "";
    int positiveTextResId = -1;
    View.OnClickListener positiveClickListener;
    int negativeTextResId = -1;
    View.OnClickListener negativeClickListener;

    public NormeBexAlertDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public NormeBexAlertDialog withCross() {
        showCross = true;
        return this;
    }

    public NormeBexAlertDialog withCorner() {
        showCorner = true;
        return this;
    }

    public NormeBexAlertDialog withMajorImage(int resId) {
        majorImageResId = resId;
        return this;
    }

    public NormeBexAlertDialog withTitle(String title) {
        showTitle = true;
        titleText = title;
        return this;
    }

    public NormeBexAlertDialog withTitleRes(int resId) {
        showTitle = true;
        titleResId = resId;
        return this;
    }

    public NormeBexAlertDialog withContent(String content) {
        showContent = true;
        contentText = content;
        return this;
    }

    public NormeBexAlertDialog withContentRes(int resId) {
        showContent = true;
        contentResId = resId;
        return this;
    }

    public NormeBexAlertDialog withPositiveButton(int textResId, View.OnClickListener listener) {
        positiveTextResId = textResId;
        positiveClickListener = listener;
        return this;
    }

    public NormeBexAlertDialog withNegativeButton(int textResId, View.OnClickListener listener) {
        negativeTextResId = textResId;
        negativeClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.normebex_alert_dialog);
        ButterKnife.bind(this);

        if (showCross || showCorner) {
            // intentional blank
        } else {
            crossRelativeLayout.setVisibility(View.GONE);
        }

        crossImageView.setOnClickListener(this);

        if (showCorner) {
            // intentional blank
        } else {
            cornerNewImageView.setVisibility(View.GONE);
        }

        if (majorImageResId == -1) {
            majorImageView.setVisibility(View.GONE);
        } else {
            majorImageView.setImageResource(majorImageResId);
        }

        if (showTitle) {
            if (titleResId != -1) {
                titleTextView.setText(titleResId);
            } else {
                titleTextView.setText(titleText);
            }
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        if (showContent) {
            if (contentResId != -1) {
                contentTextView.setText(contentResId);
            } else {
                contentTextView.setText(contentText);
            }
        } else {
            contentTextView.setVisibility(View.GONE);
        }

        if (positiveTextResId == -1) {
            positiveLinearLayout.setVisibility(View.GONE);
        } else {
            positiveTextView.setText(positiveTextResId);
        }

        positiveLinearLayout.setOnClickListener(this);

        if (negativeTextResId == -1) {
            negativeLinearLayout.setVisibility(View.GONE);
        } else {
            negativeTextView.setText(negativeTextResId);
        }

        negativeLinearLayout.setOnClickListener(this);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.normebex_alert_dialog_cross_image_view:
                this.dismiss();
                break;
            case R.id.normebex_alert_dialog_positive_linear_layout:
                positiveClickListener.onClick(v);
                break;
            case R.id.normebex_alert_dialog_negative_linear_layout:
                negativeClickListener.onClick(v);
                break;
            default:
                break;
        }
    }
}
