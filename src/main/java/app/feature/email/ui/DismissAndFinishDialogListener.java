/*
 * Dialog button handler that dismisses the clicked dialog and ends the captured email activity,
 * ignoring which button was pressed.
 */
package app.feature.email.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.normebex.shopper.views.shipment.email.OriginalEmailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissAndFinishDialogListener implements DialogInterface.OnClickListener {
    public final OriginalEmailActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
        activity.finish();
    }

    public DismissAndFinishDialogListener(OriginalEmailActivity originalEmailActivity) {
        this.activity = originalEmailActivity;
    }
}
