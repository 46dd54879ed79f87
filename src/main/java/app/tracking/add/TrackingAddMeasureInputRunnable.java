package app.tracking.add;

import app.util2.ViewUtils;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

public final class TrackingAddMeasureInputRunnable implements Runnable {
    public final TrackingAddActivity activity;

    public TrackingAddMeasureInputRunnable(TrackingAddActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        TrackingAddActivity activity2 = this.activity;
        // getHeight() is 0 until the list is laid out. If this runs before layout, the stored
        // maximum becomes 0.
        activity2.courierListMaxHeight = activity2.binding.courierRv.getHeight();
        ViewUtils.showKeyboard(activity2.binding.trackingNumberEt);
    }
}
