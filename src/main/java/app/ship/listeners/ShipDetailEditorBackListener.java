/*
 * Closes ShipDetailEditorActivity from its back view. Each click records a SHIPPING_EDITOR_BACK
 * element click through EventTracker before calling finish(). If the constructor received a null
 * activity, the check throws and neither step runs.
 */
package app.ship.listeners;

import android.app.Activity;
import android.view.View;

import app.analytics.EventTracker;

import com.normebex.shopper.views.ship.ShipDetailEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShipDetailEditorBackListener implements View.OnClickListener {
     public final ShipDetailEditorActivity activity;

     @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EventTracker.INSTANCE.trackElementClick("SHIPPING_EDITOR_BACK");
        activity.finish();
    }

    public ShipDetailEditorBackListener(ShipDetailEditorActivity shipDetailEditorActivity) {
        this.activity = shipDetailEditorActivity;
    }
}
