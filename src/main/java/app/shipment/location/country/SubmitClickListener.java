/*
 * Submits the chosen destination for a shipment. It reads the destination from the activity's
 * intent and the tracking id from the view model's saved state. It logs a submit event with the
 * ids, sets the result LiveData to LOADING, and then starts the destination update. If either the
 * destination or the tracking id is missing, nothing happens at all, not even the event.
 */
package app.shipment.location.country;

import android.view.View;

import app.shipment.detail.model.TransitTimeViewModel;
import app.shipment.detail.model.UpdateDestinationContinuationKt;
import app.analytics.EventTracker;
import app.data.state.BaseLiveDataState;
import app.data.state.LoadState;

import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity;
import com.normebex.shopper.views.shipment.location.CalcTransitTimeActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SubmitClickListener implements View.OnClickListener {
    public final CalcTransitTimeActivity activity;

    public SubmitClickListener(CalcTransitTimeActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TransitAddressEntity destination = (TransitAddressEntity) this.activity.getIntent()
                .getParcelableExtra("destinationAddress");
        if (destination != null) {
            TransitTimeViewModel viewModel = this.activity.getViewModel();
            String countryId = destination.getCountryId();
            String stateId = destination.stateId;
            String trackingId = viewModel.savedStateHandle.get("trackingId");
            if (trackingId != null) {
                // LinkedHashMap keeps the insertion order, so the event parameters always appear
                // as tracking, default country, default state, country, state.
                Map<String, Object> params = new LinkedHashMap<>();
                params.put("tracking_id", trackingId);
                String defaultCountryId = viewModel.savedStateHandle.get("defaultCountryId");
                String defaultStateId = viewModel.savedStateHandle.get("defaultStateId");
                // Null or empty defaults are left out. For example, tracking id T1 with no
                // defaults, country US and no state gives {tracking_id=T1, country_id=US}.
                if (defaultCountryId != null && defaultCountryId.length() != 0) {
                    params.put("default_country_id", defaultCountryId);
                }
                if (defaultStateId != null && defaultStateId.length() != 0) {
                    params.put("default_state_id", defaultStateId);
                }
                // country_id is always put, even when getCountryId returns null, unlike the state
                // id, which is skipped when empty.
                params.put("country_id", countryId);
                if (stateId != null && stateId.length() != 0) {
                    params.put("state_id", stateId);
                }
                EventTracker.INSTANCE.trackElementClick("calc_view_submit_button", params);
                // LOADING is posted before the update starts, so observers show progress before
                // any result can arrive. setValue needs the main thread, which is where onClick
                // runs.
                viewModel.getResultLiveData().setValue(new BaseLiveDataState<>(LoadState.LOADING, null, null));
                UpdateDestinationContinuationKt.launchUpdateDestination(viewModel, trackingId, countryId, stateId);
            }
        }
    }
}
