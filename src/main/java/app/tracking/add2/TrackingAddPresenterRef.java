/*
 * Implements RuleLoader.RuleView by holding a reference to the add-tracking presenter only, and
 * adds no methods of its own.
 */
package app.tracking.add2;

import app.tracking.detail2.RuleLoader;

import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

public class TrackingAddPresenterRef implements RuleLoader.RuleView {

    public final TrackingAddPresenter presenter;

    public TrackingAddPresenterRef(TrackingAddPresenter ref) {
        presenter = ref;
    }
}
