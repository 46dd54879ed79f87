package app.tracking.add;

import app.util2.ViewUtils;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

public final class TrackingAddMeasureInputRunnable implements Runnable {
    public final TrackingAddActivity activity;

    public TrackingAddMeasureInputRunnable(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TrackingAddActivity activity = this.activity;
        // getHeight() is 0 until the list is laid out. If this runs before layout, the stored
        // maximum becomes 0.
        activity.courierListMaxHeight = activity.binding.courierRv.getHeight();
        ViewUtils.showKeyboard(activity.binding.trackingNumberEt);
    }
}
