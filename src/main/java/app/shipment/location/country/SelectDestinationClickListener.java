/*
 * Click handler for choosing a destination. When the activity's intent already holds a
 * destinationAddress, it opens LocationActivity with that entity passed in as current_country. The
 * picker's answer comes back through the activity's locationLauncher. The click is tracked either
 * way.
 */
package app.shipment.location.country;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.analytics.EventTracker;

import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity;
import com.normebex.shopper.views.shipment.location.CalcTransitTimeActivity;
import com.normebex.shopper.views.shipment.location.LocationActivity;

public final class SelectDestinationClickListener implements View.OnClickListener {
    public final CalcTransitTimeActivity activity;

    public SelectDestinationClickListener(CalcTransitTimeActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TransitAddressEntity destination = (TransitAddressEntity) this.activity.getIntent()
                .getParcelableExtra("destinationAddress");
        // With no stored destination, nothing is launched, but the click event below is still
        // recorded.
        if (destination != null) {
            ActivityResultLauncher<Intent> launcher = this.activity.locationLauncher;
            Intent intent = new Intent(this.activity, LocationActivity.class);
            intent.putExtra("current_country", (Parcelable) destination);
            // The null second argument means no launch options are passed.
            launcher.launch(intent, null);
        }
        // This event is sent whether or not the picker was launched.
        EventTracker.INSTANCE.trackElementClick("calc_view_select_destination");
    }
}
