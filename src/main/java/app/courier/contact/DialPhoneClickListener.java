/*
 * Opens the phone dialer with a stored contact number when a dialog button is pressed, starting
 * the dial intent from the activity's base context. The button index is ignored, so every button
 * this listener is attached to dials the same number.
 */
package app.courier.contact;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.log.Logger;

import com.normebex.shopper.views.shipment.courier.CourierContactActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialPhoneClickListener implements DialogInterface.OnClickListener {

    public final CourierContactActivity activity;

    public final String contact;

    public DialPhoneClickListener(CourierContactActivity activity, String contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        String contact = this.contact;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(contact, "$contact");
        Context baseContext = activity.getBaseContext();
        // When the base context is null, the click is dropped without any log or error.
        if (baseContext != null) {
            try {
                // ACTION_DIAL only pre-fills the number in the dialer and places no call. For
                // example, a contact of "123" becomes the URI tel:123.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + contact));
                // FLAG_ACTIVITY_NEW_TASK, needed when starting from a non-activity context
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                baseContext.startActivity(intent);
            } catch (Exception e) {
                // A failure to start the dialer, such as no app handling the intent, is logged
                // instead of crashing the click handler.
                Logger.logFatal(e);
            }
        }
    }
}
