/*
 * Builds a collapsible FAQ panel for a pending shipment by inflating a layout binding into this
 * frame and wiring each of the five question headers to show or hide its answer and mark its
 * indicator. The fifth header also toggles an edit-shipment button when the editTextViewVisible
 * flag is set. The more-FAQ button opens a fixed help page in the tracking web view.
 * applyContactLink turns one phrase inside a text resource into a tappable orange link that
 * forwards taps to the listener stored by setOnHighLightClickListener. Because that listener is
 * read at tap time, it may be set before or after the link is built.
 */
package com.normebex.shopper.views.shipment.detail.widget;

import app.core2.AppUtils;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.web.TrackingWebViewActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import shared.core.app.databinding.TrackingPendingInfoBinding;
import shared.core.base.widget.click.ThrottledClickListener;
import shared.core.ui.view.ViewVisibilityUtils;

public class TrackingFAQPendingInfoView extends FrameLayout {

    /**
     * Assigned in the constructor through setupViews, so it is non-null once construction returns;
     * every click handler reads it at click time.
     */
    public TrackingPendingInfoBinding binding;

    /**
     * Read only when the fifth header is tapped, so a change takes effect on the next tap; it
     * defaults to false.
     */
    public boolean editTextViewVisible;
    public View.OnClickListener highLightClickListener;

    public TrackingFAQPendingInfoView(Context context) {
        this(context, null);
    }

    public TrackingFAQPendingInfoView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TrackingFAQPendingInfoView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setupViews(context);
    }

    /**
     * Static accessor that the clickable span calls on each tap, so it uses whatever listener is
     * current rather than one captured when the span was built.
     */
    public static View.OnClickListener getHighLightClickListener(TrackingFAQPendingInfoView trackingFAQPendingInfoView) {
        return trackingFAQPendingInfoView.highLightClickListener;
    }

    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // this frame's only child.
        TrackingPendingInfoBinding inflated = TrackingPendingInfoBinding.inflate(inflater, this, false);
        this.binding = inflated;
        addView(inflated.getRoot());
        inflated.firstQuestionHeader.setOnClickListener(new ThrottledClickListener(view -> {
            TrackingPendingInfoBinding current = binding;
            toggleDetails(current.firstAnswer, current.firstIndicator);
        }, 0L));
        inflated.secondQuestionHeader.setOnClickListener(new ThrottledClickListener(view -> {
            TrackingPendingInfoBinding current = binding;
            toggleDetails(current.secondAnswer, current.secondIndicator);
        }, 0L));
        inflated.thirdQuestionHeader.setOnClickListener(new ThrottledClickListener(view -> {
            TrackingPendingInfoBinding current = binding;
            toggleDetails(current.thirdAnswer, current.thirdIndicator);
        }, 0L));
        inflated.fourthQuestionHeader.setOnClickListener(new ThrottledClickListener(view -> {
            TrackingPendingInfoBinding current = binding;
            toggleDetails(current.fourthAnswer, current.fourthIndicator);
        }, 0L));
        inflated.fifthQuestionHeader.setOnClickListener(new ThrottledClickListener(view -> {
            TrackingPendingInfoBinding current = binding;
            toggleDetails(current.fifthAnswer, current.fifthIndicator);
            // The edit shipment button is shown together with the fifth answer when enabled
            if (editTextViewVisible) {
                TrackingPendingInfoBinding again = binding;
                // The edit button flips from its own visibility, and the shared fifth indicator is
                // then set again from that button's new state, so the indicator ends up matching
                // the button; if the answer and the button start out of step, they stay out of
                // step.
                toggleDetails(again.editShipmentButton, again.fifthIndicator);
            }
        }, 0L));
        inflated.moreFaqButton.setOnClickListener(view -> TrackingWebViewActivity.launch(view.getContext(),
                "https://help.tracking.example/hc/en-us/sections/115003112508"));
    }

    /**
     * Flips the view between visible and hidden, then marks the indicator selected exactly when
     * the view has just become visible; for example, a hidden answer becomes shown and its
     * indicator becomes selected.
     */
    private void toggleDetails(View view, View view2) {
        boolean visible = ViewVisibilityUtils.isVisible(view);
        ViewVisibilityUtils.setVisible(view, !visible);
        view2.setSelected(!visible);
    }

    public void applyContactLink() {
        String l = AppUtils.getStringRes(R.string.tacking_detail_pending_line2_dec3_text);
        String l2 = AppUtils.getStringRes(R.string.tacking_detail_pending_contact_here_text);
        int indexOf = l.indexOf(l2);
        // If the contact phrase starts at index 20 and is 12 characters long, the end is 32 and
        // the span covers characters 20 to 31.
        int length = l2.length() + indexOf;
        SpannableString spannableString = new SpannableString(l);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (getHighLightClickListener(TrackingFAQPendingInfoView.this) != null) {
                    getHighLightClickListener(TrackingFAQPendingInfoView.this).onClick(view);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(TrackingFAQPendingInfoView.this.getResources().getColor(R.color.color_f19b38));
                paint.setUnderlineText(false);
            }
        };
        // The span is set only when the phrase was found in the full text; otherwise the text is
        // shown with no link.
        if (!(indexOf == -1 || length == -1)) {
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge is not part of
            // the link.
            spannableString.setSpan(clickableSpan, indexOf, length, 33);
        }
        binding.contactHereText.setText(spannableString);
        binding.contactHereText.setLongClickable(false);
        // The transparent highlight hides the flash on tap, and the link movement method set next
        // is what makes the ClickableSpan respond to taps at all.
        binding.contactHereText.setHighlightColor(AppUtils.getColorRes(android.R.color.transparent));
        binding.contactHereText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setEditShipmentClick(View.OnClickListener onClickListener) {
        TrackingPendingInfoBinding trackingPendingInfoBinding = this.binding;
        // A null listener is ignored rather than clearing a listener set earlier.
        if (trackingPendingInfoBinding != null && onClickListener != null) {
            trackingPendingInfoBinding.editShipmentButton.setOnClickListener(onClickListener);
        }
    }

    public void setEditTextViewVisible(boolean visible) {
        this.editTextViewVisible = visible;
    }

    public void setOnHighLightClickListener(View.OnClickListener onClickListener) {
        this.highLightClickListener = onClickListener;
    }
}
