/*
 * Dialog button handler that finishes the captured email activity, ignoring the button index and
 * leaving the dialog itself untouched.
 */
package app.feature.email.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.normebex.shopper.views.shipment.email.OriginalEmailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final OriginalEmailActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public FinishClickListener(OriginalEmailActivity originalEmailActivity) {
        this.activity = originalEmailActivity;
    }
}
