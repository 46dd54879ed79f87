package app.shopper.tracking.presenter;

import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import app.base.message.ButtonState;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Runs when the merge request is subscribed: keeps its handle on the presenter, so onStop drops it,
 * and shows the submit button loading.
 */
public class MergeStartConsumer implements Consumer<Disposable> {
    public final TrackingAddPresenter presenter;

    public MergeStartConsumer(TrackingAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable disposable) {
        presenter.disposable = disposable;
        presenter.view.setSubmitState(ButtonState.LOADING);
    }
}
