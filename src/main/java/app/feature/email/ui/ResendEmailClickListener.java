/*
 * Dialog button handler that sets the shared sync manager's syncAttempts to 9, opens the
 * activity's grant dialog for the captured email text and the view model's platform, and then
 * cancels the clicked dialog.
 */
package app.feature.email.ui;

import android.content.DialogInterface;

import app.account.state.EmailSyncManager;

import com.normebex.shopper.views.shipment.email.OriginalEmailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResendEmailClickListener implements DialogInterface.OnClickListener {
    public final OriginalEmailActivity activity;
    public final String emailText;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        OriginalEmailActivity originalEmailActivity = this.activity;
        String emailText = this.emailText;
        Intrinsics.checkNotNullParameter(originalEmailActivity, "this$0");
        Intrinsics.checkNotNullParameter(emailText, "$it");
        // The counter is set before the grant dialog is requested, so that call already sees 9.
        EmailSyncManager.SingletonHolder.INSTANCE.syncAttempts = 9;
        originalEmailActivity.showGrantRouterDialog(emailText, originalEmailActivity.getViewModel().getEmailPlatform());
        // The null guard lets this run with no dialog; cancel() also triggers any cancel listener
        // the dialog has.
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }
    }

    public ResendEmailClickListener(OriginalEmailActivity originalEmailActivity, String emailText) {
        this.activity = originalEmailActivity;
        this.emailText = emailText;
    }
}
