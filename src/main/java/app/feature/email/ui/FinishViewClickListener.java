/*
 * View click handler that finishes the captured email activity on any click, whatever view was
 * tapped.
 */
package app.feature.email.ui;

import android.app.Activity;
import android.view.View;

import com.normebex.shopper.views.shipment.email.OriginalEmailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishViewClickListener implements View.OnClickListener {
    public final OriginalEmailActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public FinishViewClickListener(OriginalEmailActivity originalEmailActivity) {
        this.activity = originalEmailActivity;
    }
}
