/*
 * Passes a country pair from a lookup to the add-tracking view as the origin country. The pair is
 * passed on without a null check.
 */
package app.tracking.add2;

import app.courier.model.StringPair;
import app.task.ResultCallback;

import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

public final class TrackingAddSelectCallback implements ResultCallback<StringPair> {

    public final TrackingAddPresenter presenter;

    public TrackingAddSelectCallback(TrackingAddPresenter ref) {
        presenter = ref;
    }

    @Override
    public final void onResult(StringPair sp) {
        presenter.view.onOriginCountrySelected(sp);
    }
}
