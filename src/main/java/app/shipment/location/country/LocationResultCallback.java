/*
 * Handles the result of the location picker. It accepts only a RESULT_OK result that carries a
 * current_country entity. It stores that entity on the activity's own intent under
 * destinationAddress, where the select and submit click handlers read it, and it shows the
 * entity's text in descView.
 */
package app.shipment.location.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui.binding.CheckBoxFormBinding;

import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity;
import com.normebex.shopper.views.shipment.location.CalcTransitTimeActivity;

public final class LocationResultCallback implements ActivityResultCallback<ActivityResult> {
    public final CalcTransitTimeActivity activity;

    public LocationResultCallback(CalcTransitTimeActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        // A cancelled result, missing data or a missing extra each leave the stored destination
        // and the displayed text unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                TransitAddressEntity country = (TransitAddressEntity) data.getParcelableExtra("current_country");
                if (country != null) {
                    // Storing the entity on the activity's intent makes it the shared current
                    // destination that later clicks read.
                    this.activity.getIntent().putExtra("destinationAddress", (Parcelable) country);
                    CheckBoxFormBinding binding = this.activity.binding;
                    binding.descView.setText(country.toString());
                }
            }
        }
    }
}
