package app.clipboard;

import android.content.DialogInterface;
import android.content.Intent;

import app.analytics.EventTracker;

import com.normebex.shopper.views.login.LoginRegisterStateActivity;

/**
 * Sign-up button of the guest shipment-limit dialog: opens the sign-up page from the current page,
 * carrying the extras of the add request that hit the limit.
 */
public final class ShipmentLimitSignUpListener implements DialogInterface.OnClickListener {
    public final ClipboardLifecycle lifecycle;
    public final Intent intent;

    public ShipmentLimitSignUpListener(ClipboardLifecycle lifecycle, Intent intent) {
        this.lifecycle = lifecycle;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.INSTANCE.trackElementClick("anonymous_shipments_added_3_limit_sign_up_click");
        Intent target = intent == null ? new Intent() : intent;
        target.putExtra("jump_source", "VALUE_JUMP_FROM_ADD_SHIPMENTS_LIMIT_DIALOG");
        LoginRegisterStateActivity.launchWithIntent(lifecycle.currentCommonActivity(), target);
    }
}
