/*
 * RxJava Action that sets the add-tracking submit button to ENABLE, the state that
 * TrackingAddLoadingCallback replaces with LOADING.
 */
package app.tracking.add2;

import app.base.message.ButtonState;

import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

public final class TrackingAddEnableRunnable implements io.reactivex.functions.Action {

    public final TrackingAddPresenter presenter;

    public TrackingAddEnableRunnable(TrackingAddPresenter ref) {
        presenter = ref;
    }

    @Override
    public final void run() {
        presenter.view.setSubmitState(ButtonState.ENABLE);
    }
}
