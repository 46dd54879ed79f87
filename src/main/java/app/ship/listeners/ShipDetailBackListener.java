/*
 * Closes ShipDetailActivity from its back view. A click first records a SHIPPING_DETAIL_BACK
 * element click through EventTracker and only then calls finish(). A null activity from the
 * constructor throws before either step.
 */
package app.ship.listeners;

import android.app.Activity;
import android.view.View;

import app.analytics.EventTracker;

import com.normebex.shopper.views.ship.ShipDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShipDetailBackListener implements View.OnClickListener {
     public final ShipDetailActivity activity;

     @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EventTracker.INSTANCE.trackElementClick("SHIPPING_DETAIL_BACK");
        activity.finish();
    }

    public ShipDetailBackListener(ShipDetailActivity shipDetailActivity) {
        this.activity = shipDetailActivity;
    }
}
