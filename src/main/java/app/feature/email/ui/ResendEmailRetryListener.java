package app.feature.email.ui;

import android.content.DialogInterface;

import com.normebex.shopper.views.shipment.email.OriginalEmailActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reopens the grant dialog for the captured email text. Unlike the other resend listeners, it
 * leaves the sync manager's syncAttempts untouched and neither cancels nor dismisses the clicked
 * dialog.
 */
public final class ResendEmailRetryListener implements DialogInterface.OnClickListener {
    public final OriginalEmailActivity activity;
    public final String emailText;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        OriginalEmailActivity originalEmailActivity = this.activity;
        String emailText = this.emailText;
        Intrinsics.checkNotNullParameter(originalEmailActivity, "this$0");
        Intrinsics.checkNotNullParameter(emailText, "$it");
        originalEmailActivity.showGrantRouterDialog(emailText, originalEmailActivity.getViewModel().getEmailPlatform());
    }

    public ResendEmailRetryListener(OriginalEmailActivity originalEmailActivity, String emailText) {
        this.activity = originalEmailActivity;
        this.emailText = emailText;
    }
}
