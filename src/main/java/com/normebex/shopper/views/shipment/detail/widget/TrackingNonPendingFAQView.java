/*
 * Shows the FAQ panel for shipments that are not pending. It inflates its layout binding into this
 * frame and gives the more-FAQ button a tap handler that opens a fixed help section in the
 * tracking web view.
 */
package com.normebex.shopper.views.shipment.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.normebex.shopper.views.web.TrackingWebViewActivity;

import androidx.annotation.Nullable;

import shared.core.app.databinding.TrackingNonPendingInfoBinding;

public class TrackingNonPendingFAQView extends FrameLayout {

    public TrackingNonPendingInfoBinding binding;

    public TrackingNonPendingFAQView(Context context) {
        this(context, null);
    }

    public TrackingNonPendingFAQView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TrackingNonPendingFAQView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added with addView, so the binding's root is
        // this frame's only child, and binding is set before the constructor returns.
        TrackingNonPendingInfoBinding inflated = TrackingNonPendingInfoBinding.inflate(inflater, this, false);
        this.binding = inflated;
        addView(inflated.getRoot());
        inflated.moreFaqButton.setOnClickListener(view -> TrackingWebViewActivity.launch(view.getContext(),
                "https://help.tracking.example/hc/en-us/sections/115003112508"));
    }
}
