/*
 * Closes OrderSyncActivity on click: the constructor hands intervalMillis to the
 * SingleClickListener superclass, and onSingleClick only calls finish() on the stored activity.
 */
package com.normebex.shopper.views.order.activity;

import android.view.View;

import com.app.core.listener.SingleClickListener;

import org.jetbrains.annotations.Nullable;

public final class NavigationClickListener extends SingleClickListener {
    public final OrderSyncActivity activity;

    @Override
    public void onSingleClick(@Nullable View view) {
        activity.finish();
    }

    public NavigationClickListener(long intervalMillis, OrderSyncActivity orderSyncActivity) {
        super(intervalMillis);
        this.activity = orderSyncActivity;
    }
}
