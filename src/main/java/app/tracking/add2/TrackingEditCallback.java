/*
 * Listens to a save request and passes the returned feed id to the view's onSaveSuccess. When
 * editMode is true, each outcome is also reported as an update_tracking event: success with the
 * returned feed and tracking ids, and errors with the ids from args. onCustomError maps four codes
 * to view reactions and returns false for the others. The submit button is re-enabled on success
 * and on completion, and the request's disposable is stored on the presenter.
 */
package app.tracking.add2;

import app.base.message.ButtonState;
import app.net.observer.BaseRepoObserver;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.params.feed.FeedParams;
import com.normebex.shopper.views.shipment.detail.model.TrackingAddArgs;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

public class TrackingEditCallback implements BaseRepoObserver.Listener {

    public final TrackingAddPresenter presenter;
    public final boolean editMode;
    public final String trackingNumber;
    public final FeedParams params;
    public final TrackingAddArgs args;

    public TrackingEditCallback(TrackingAddPresenter presenter, boolean editMode, String trackingNumber, FeedParams params, TrackingAddArgs args) {
        this.presenter = presenter;
        this.editMode = editMode;
        this.trackingNumber = trackingNumber;
        this.params = params;
        this.args = args;
    }

    @Override
    public void onSuccessData(Object result) {
        FeedDetailData data = (FeedDetailData) result;
        presenter.view.setSubmitState(ButtonState.ENABLE);
        // The result must be non-null, because getFeedId is called without the null or empty check
        // that the create callback uses.
        presenter.view.onSaveSuccess(data.getFeedId());
        if (editMode) {
            TrackingAddPresenter.reportTrackingResult(presenter, trackingNumber, params, "edit_shipment_app_create_shipment",
                    data.getFeedId(), data.parseTrackingId(), "update_tracking", "success");
        }
    }

    @Override
    public void onComplete() {
        presenter.view.setSubmitState(ButtonState.ENABLE);
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        presenter.disposable = d;
    }

    @Override
    public boolean onCustomError(int code, String message) {
        if (editMode) {
            // There is no response data on error, so the ids come from args. args must be non-null
            // whenever editMode is true.
            TrackingAddPresenter.reportTrackingResult(presenter, trackingNumber, params, "edit_shipment_app_create_shipment",
                    args.feedId, args.trackingId, "update_tracking", String.valueOf(code));
        }
        switch (code) {
            case 40402:
                presenter.view.onTrackingNotFound();
                return true;
            case 40900:
                presenter.view.onTrackingConflict();
                return true;
            case 42202:
                presenter.view.showToast(R.string.tracking_reached_shipment_field_error);
                return true;
            case 42205:
                presenter.view.showToast(R.string.tracking_reached_shipment_not_match);
                return true;
            default:
                // Codes not listed, including 42250, return false here.
                return false;
        }
    }
}
