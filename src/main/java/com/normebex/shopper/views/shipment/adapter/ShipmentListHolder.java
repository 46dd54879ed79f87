/*
 * Holder type the adapter binds shipment rows and headers into; adds nothing to BaseViewHolder.
 */
package com.normebex.shopper.views.shipment.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import lib.annotation.NonNull;

public class ShipmentListHolder extends BaseViewHolder {

  public ShipmentListHolder(@NonNull final View view) {
    super(view);
  }
}
