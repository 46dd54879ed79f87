/*
 * Passes a country pair from a background lookup to the add-tracking view as the destination
 * country. The pair is passed on without a null check.
 */
package app.tracking.add2;

import app.courier.model.StringPair;
import app.task.ResultCallback;

import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

public final class TrackingAddItemCallback implements ResultCallback<StringPair> {

    public final TrackingAddPresenter presenter;

    public TrackingAddItemCallback(TrackingAddPresenter ref) {
        presenter = ref;
    }

    @Override
    public final void onResult(StringPair sp) {
        presenter.view.onDestinationCountrySelected(sp);
    }
}
