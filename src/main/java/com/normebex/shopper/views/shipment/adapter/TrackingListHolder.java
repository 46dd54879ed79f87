/*
 * Holder type shared by tracking rows and section headers, adding nothing to BaseViewHolder.
 */
package com.normebex.shopper.views.shipment.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import compat.annotation.NonNullParam;

public class TrackingListHolder extends BaseViewHolder {

    public TrackingListHolder(@NonNullParam View view) {
        super(view);
    }
}
