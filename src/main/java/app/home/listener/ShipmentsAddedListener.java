/*
 * Dialog button listener that sends the user from the home activity to LoginRegisterStateActivity,
 * tagging the intent with the shipments-added dialog that led there, and reports the click under
 * the given key when one is set.
 */
package app.home.listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.analytics.EventTracker;

import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;

import java.util.Objects;

public final class ShipmentsAddedListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;
    /**
     * 0 and 1 select the two jump sources below; any other value adds no jump_source extra.
     */
    public final int dialogType;
    /**
     * Changed in place by onClick: the extra and the target class are written onto this same
     * object.
     */
    public final Intent intent;
    public final String clickKey;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        int dialogType = this.dialogType;
        Intent intent = this.intent;
        String clickKey = this.clickKey;
        Objects.requireNonNull(activity);
        // For example, dialogType 1 puts VALUE_JUMP_FROM_2_SHIPMENTS_ADDED_DIALOG under
        // jump_source and dialogType 0 puts the 3-shipments value.
        if (dialogType == 0) {
            intent.putExtra("jump_source", "VALUE_JUMP_FROM_3_SHIPMENTS_ADDED_DIALOG");
        } else if (dialogType == 1) {
            intent.putExtra("jump_source", "VALUE_JUMP_FROM_2_SHIPMENTS_ADDED_DIALOG");
        }
        // setClass replaces any component the intent already had, so the target is always
        // LoginRegisterStateActivity.
        intent.setClass(activity, LoginRegisterStateActivity.class);
        activity.startActivity(intent);
        // Reported only after startActivity returns; a null key skips reporting.
        if (clickKey != null) {
            EventTracker.INSTANCE.trackElementClick(clickKey);
        }
    }

    public ShipmentsAddedListener(HomeActivity activity, int dialogType, Intent intent, String clickKey) {
        this.activity = activity;
        this.dialogType = dialogType;
        this.intent = intent;
        this.clickKey = clickKey;
    }
}
