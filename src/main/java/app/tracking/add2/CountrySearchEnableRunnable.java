/*
 * Re-enables the submit button through the presenter of the owning TrackingCreateCallback, which
 * posts this runnable to the UI thread.
 */
package app.tracking.add2;

import app.base.message.ButtonState;

public final class CountrySearchEnableRunnable implements Runnable {

    public final TrackingCreateCallback owner;

    public CountrySearchEnableRunnable(TrackingCreateCallback ref) {
        owner = ref;
    }

    @Override
    public final void run() {
        owner.presenter.view.setSubmitState(ButtonState.ENABLE);
    }
}
