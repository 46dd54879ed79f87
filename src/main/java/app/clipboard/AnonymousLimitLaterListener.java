package app.clipboard;

import android.content.DialogInterface;

import app.analytics.EventTracker;

/** Later button of the guest shipment-limit dialog: counts the click; the dialog closes itself. */
public final class AnonymousLimitLaterListener implements DialogInterface.OnClickListener {
    public static final AnonymousLimitLaterListener INSTANCE = new AnonymousLimitLaterListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.INSTANCE.trackElementClick("Anonymous_SHIPMENTS_ADDED_3_LIMIT_later_click");
    }
}
