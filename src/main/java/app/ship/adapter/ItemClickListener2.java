/*
 * Binds one send-shipment entity to a click: on click the adapter's current listener, if any,
 * receives that same entity through onEntityChanged.
 */
package app.ship.adapter;

import android.view.View;

import com.normebex.shopper.views.ship.model.adapter.entity.SendShipmentEntity;

public final class ItemClickListener2 implements View.OnClickListener {
    public final SendShipmentAdapter adapter;
    public final SendShipmentEntity entity;

    public ItemClickListener2(SendShipmentAdapter sendShipmentAdapter, SendShipmentEntity sendShipmentEntity) {
        this.adapter = sendShipmentAdapter;
        // The entity is fixed at construction, so rebinding the view to another item needs a new
        // listener.
        this.entity = sendShipmentEntity;
    }

    @Override
    public final void onClick(View view) {
        SendShipmentAdapter.Listener listener = adapter.getListener();
        if (listener != null) {
            listener.onEntityChanged(entity);
        }
    }
}
