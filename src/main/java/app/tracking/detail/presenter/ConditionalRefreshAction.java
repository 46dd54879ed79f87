package app.tracking.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

/**
 * Shows the category's loading layout through updateCategory only when enabled. The flag is fixed at construction.
 */
public final class ConditionalRefreshAction implements io.reactivex.functions.Action {

    public final TrackingDetailPresenter presenter;
    public final boolean enabled;

    public ConditionalRefreshAction(TrackingDetailPresenter presenter, boolean enabled) {
        super();
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override  // io.reactivex.functions.Action
    public final void run() {
        if(this.enabled) {
            this.presenter.updateCategory();
        }
    }
}
