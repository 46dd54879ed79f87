/*
 * Handles the second option of a shipment info row: the clicked view and the entity's label URL go
 * to the adapter's action listener, which must already be set.
 */
package app.ship.adapter;

import android.view.View;

import app.ship.entity.ShipInfoEntity;

public final class SecondOptionClickListener implements View.OnClickListener {
    public final ShipmentInfoAdapter adapter;
    public final ShipInfoEntity entity;

    public SecondOptionClickListener(ShipmentInfoAdapter shipmentInfoAdapter, ShipInfoEntity shipInfoEntity) {
        this.adapter = shipmentInfoAdapter;
        this.entity = shipInfoEntity;
    }

    @Override
    public final void onClick(View view) {
        ShipmentInfoAdapter.ShipmentActionListener listener = adapter.getShipmentActionListener();
        listener.onAction(view, entity.getLabelUrl());
    }
}
