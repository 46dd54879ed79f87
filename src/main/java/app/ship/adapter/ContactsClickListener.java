/*
 * Passes a click on a banner to the banner adapter's action listener, together with the courier's
 * contact list and the courier data it came from.
 */
package app.ship.adapter;

import android.view.View;

import com.normebex.framework.http.data.tracking.courier.CourierData;

import java.util.List;

public final class ContactsClickListener implements View.OnClickListener {
    public final ShipDetailBannerAdapter adapter;
    public final CourierData courierData;

    public ContactsClickListener(ShipDetailBannerAdapter shipDetailBannerAdapter, CourierData courierData) {
        this.adapter = shipDetailBannerAdapter;
        this.courierData = courierData;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time and used without a null check, so it must be set
        // before any click.
        ShipDetailBannerAdapter.BannerActionListener listener = adapter.getMListener();
        List<String> contacts = courierData.getContacts();
        listener.onContactsClick(view, contacts, courierData);
    }
}
