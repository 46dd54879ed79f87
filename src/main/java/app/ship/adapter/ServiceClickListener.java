/*
 * Reports a click on one shipping service row by passing its captured service entity to the
 * service adapter's item listener, read at click time.
 */
package app.ship.adapter;

import android.view.View;

import app.ship.entity.ShipServiceEntity;

public final class ServiceClickListener implements View.OnClickListener {
    public final ShipServiceAdapter adapter;
    public final ShipServiceEntity entity;

    public ServiceClickListener(ShipServiceAdapter shipServiceAdapter, ShipServiceEntity shipServiceEntity) {
        this.adapter = shipServiceAdapter;
        this.entity = shipServiceEntity;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set the click is ignored.
        ShipServiceAdapter.ItemClickListener listener = adapter.getListener();
        if (listener != null) {
            listener.onItemClick(entity);
        }
    }
}
