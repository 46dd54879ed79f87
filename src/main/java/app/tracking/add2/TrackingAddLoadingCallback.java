package app.tracking.add2;

import app.base.message.ButtonState;

import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import i.c.d0.c;

public final class TrackingAddLoadingCallback implements c {

    public final TrackingAddPresenter presenter;

    public TrackingAddLoadingCallback(TrackingAddPresenter ref) {
        presenter = ref;
    }

    /**
     * The argument is ignored, and every call puts the button into the LOADING state.
     */
    @Override
    public final void a(Object disposable) {
        presenter.view.setSubmitState(ButtonState.LOADING);
    }
}
