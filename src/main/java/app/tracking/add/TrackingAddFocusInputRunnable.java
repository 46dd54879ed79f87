package app.tracking.add;

import app.util2.ViewUtils;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

/**
 * Runnable that opens the soft keyboard for inputField when it runs.
 */
public final class TrackingAddFocusInputRunnable implements Runnable {
    public final TrackingAddActivity activity;

    public TrackingAddFocusInputRunnable(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewUtils.showKeyboard(activity.binding.trackingAddTitleEt);
    }
}
