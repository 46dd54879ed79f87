/*
 * Touch handler for the sync switch on a row. When the finger lifts, it reads the switch's checked
 * state and passes the row entity and that state to the onSyncToggle callback. It then logs the
 * touch with the entity's sync status and an action label. It returns true for every event, so
 * this listener consumes all touches on the switch.
 */
package app.email.list;

import android.view.MotionEvent;
import android.view.View;

import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;

import com.normebex.shopper.views.email.adapter.EmailListAdapter;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SyncToggleTouchListener implements View.OnTouchListener {
    public final EmailListAdapter adapter;
    public final EmailListAdapter.EmailViewHolder holder;

    public SyncToggleTouchListener(EmailListAdapter emailListAdapter, EmailListAdapter.EmailViewHolder emailViewHolder) {
        this.adapter = emailListAdapter;
        this.holder = emailViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EmailListAdapter emailListAdapter = this.adapter;
        EmailListAdapter.EmailViewHolder emailViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(emailListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(emailViewHolder, "$this_run");
        // Only ACTION_UP does anything; down, move and null events are consumed with no effect.
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            EmailSyncState emailSyncState = emailListAdapter.items.get(emailViewHolder.getLayoutPosition());
            // Because the touch is consumed, the switch does not toggle itself, so isChecked is
            // the state before the tap and the callback decides the change.
            boolean isChecked = emailViewHolder.binding.syncSwitch.isChecked();
            EmailListAdapter.HeaderCallbacks headerCallbacks = emailListAdapter.mClickListener;
            if (headerCallbacks != null) {
                Function2 function2 = headerCallbacks.onSyncToggle;
                if (function2 != null) {
                    function2.invoke(emailSyncState, Boolean.valueOf(isChecked));
                }
                EventTracker eventTracker = EventTracker.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(view, "view");
                // A checked switch means the tap asks to turn sync off, so the label is
                // disable_sync; an unchecked switch gives enable_sync.
                Map<String, Object> buildEmailParamsWithStatus = ShipmentHelper.buildEmailParamsWithStatus(emailSyncState, emailSyncState.getSyncStatus(), isChecked ? "disable_sync" : "enable_sync");
                Intrinsics.checkNotNullExpressionValue(buildEmailParamsWithStatus, "buildEmailMap(destEntity, isChecked)");
                eventTracker.trackViewClick(view, buildEmailParamsWithStatus);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
                throw null;
            }
        }
        // Returning true for every action stops the switch from handling the touch on its own.
        return true;
    }
}
