/*
 * Hands the courier's website URL and the clicked view to the banner adapter's action listener,
 * which is fetched at click time and must already be set.
 */
package app.ship.adapter;

import android.view.View;

import com.normebex.framework.http.data.tracking.courier.CourierData;

public final class WebsiteClickListener implements View.OnClickListener {
    public final ShipDetailBannerAdapter adapter;
    public final CourierData courierData;

    public WebsiteClickListener(ShipDetailBannerAdapter shipDetailBannerAdapter, CourierData courierData) {
        this.adapter = shipDetailBannerAdapter;
        this.courierData = courierData;
    }

    @Override
    public final void onClick(View view) {
        ShipDetailBannerAdapter.BannerActionListener listener = adapter.getMListener();
        // The URL is read from the courier data on each click, not when the listener is built.
        String websiteUrl = courierData.getWebsiteUrl();
        listener.onWebsiteClick(view, websiteUrl);
    }
}
