/*
 * Handles the result of a courier search for one slug. A courier whose slug equals it, ignoring
 * case, is selected directly. Otherwise the whole list is offered as search results. An empty
 * result, or completion, reports the slug as not found.
 */
package app.tracking.add2;

import app.core2.AppUtils;
import app.log.Logger;
import app.net.observer.BaseRepoObserver;

import com.normebex.framework.http.data.tracking.courier.CourierData;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import java.util.List;

// courierSearch callback

public class CourierSearchCallback implements BaseRepoObserver.Listener {

    public final TrackingAddPresenter presenter;
    public final String slug;

    public CourierSearchCallback(TrackingAddPresenter presenter, String slug) {
        this.presenter = presenter;
        this.slug = slug;
    }

    @Override
    public void onSuccessData(Object result) { // list of matches
        List<CourierData> couriers = (List<CourierData>) result;
        if (!AppUtils.isCollectionEmpty(couriers)) {
            CourierData matched = null;
            for (CourierData courier : couriers) {
                // The first match wins, and null entries are skipped. For example, slug "abc"
                // matches a courier with slug "ABC". slug must be non-null here, because
                // equalsIgnoreCase is called on it.
                if (courier != null && slug.equalsIgnoreCase(courier.getSlug())) {
                    matched = courier;
                    break;
                }
            }
            if (matched != null) {
                presenter.view.onCourierSelected(matched);
                return;
            }
            // source is set only when the list is shown, not when an exact match is selected.
            presenter.source = "search_courier";
            presenter.view.onCouriersFound(couriers);
            return;
        }
        presenter.view.onCourierNotFound(slug);
    }

    @Override
    public void onComplete() {
        Logger.logValueD("Parcelo", "courierSearch matchData is empty!");
        presenter.view.onCourierNotFound(slug);
    }
}
