/*
 * RxJava Consumer that switches the add-tracking submit button to LOADING. Its argument is never
 * read, so any value works.
 */
package app.tracking.add2;

import app.base.message.ButtonState;

import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import io.reactivex.functions.Consumer;

public final class TrackingAddLoadingCallback implements Consumer<Object> {

    public final TrackingAddPresenter presenter;

    public TrackingAddLoadingCallback(TrackingAddPresenter ref) {
        presenter = ref;
    }

    @Override
    public final void accept(Object disposable) {
        presenter.view.setSubmitState(ButtonState.LOADING);
    }
}
