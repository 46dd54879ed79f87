/*
 * Sends the fee link of one tracking banner entity to the banner adapter's listener when the bound
 * view is clicked.
 */
package app.ship.adapter;

import android.view.View;

import app.ship.entity.ShipTrackBannerEntity;

public final class FeeClickListener implements View.OnClickListener {
    public final ShipDetailBannerAdapter adapter;
    public final ShipTrackBannerEntity entity;

    public FeeClickListener(ShipDetailBannerAdapter shipDetailBannerAdapter, ShipTrackBannerEntity shipTrackBannerEntity) {
        this.adapter = shipDetailBannerAdapter;
        this.entity = shipTrackBannerEntity;
    }

    @Override
    public final void onClick(View view) {
        // The adapter field is read directly with no null check, so the listener must be assigned
        // before a click.
        ShipDetailBannerAdapter.Listener listener = adapter.listener;
        listener.onFeeClick(view, entity.feeLink);
    }
}
