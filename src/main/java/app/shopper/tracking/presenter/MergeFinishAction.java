package app.shopper.tracking.presenter;

import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import app.base.message.ButtonState;
import io.reactivex.functions.Action;

/**
 * Runs when the merge request ends, by success, error or disposal, and enables the submit button
 * again.
 */
public class MergeFinishAction implements Action {
    public final TrackingAddPresenter presenter;

    public MergeFinishAction(TrackingAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.setSubmitState(ButtonState.ENABLE);
    }
}
