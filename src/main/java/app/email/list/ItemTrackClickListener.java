/*
 * Click handler for a row's track action. It closes any swiped-open row, then resolves the row's
 * entity from the holder's current layout position. It passes the entity to the onTrackClick
 * callback if one is set, and logs the click with parameters built from that entity.
 */
package app.email.list;

import android.view.View;

import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;

import com.normebex.shopper.views.email.adapter.EmailListAdapter;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemTrackClickListener implements View.OnClickListener {
    public final EmailListAdapter adapter;
    public final EmailListAdapter.EmailViewHolder holder;

    public ItemTrackClickListener(EmailListAdapter emailListAdapter, EmailListAdapter.EmailViewHolder emailViewHolder) {
        this.adapter = emailListAdapter;
        this.holder = emailViewHolder;
    }

    @Override
    public final void onClick(View view) {
        EmailListAdapter emailListAdapter = this.adapter;
        EmailListAdapter.EmailViewHolder emailViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(emailListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(emailViewHolder, "$this_run");
        // Closing opened swipe items first means no row is left swiped open once the action runs.
        emailListAdapter.swipeItemManager.closeOpened();
        // getLayoutPosition is read at click time rather than stored, so the entity matches what
        // the row currently shows.
        EmailSyncState emailSyncState = emailListAdapter.items.get(emailViewHolder.getLayoutPosition());
        EmailListAdapter.HeaderCallbacks headerCallbacks = emailListAdapter.mClickListener;
        if (headerCallbacks != null) {
            Function1 function1 = headerCallbacks.onTrackClick;
            if (function1 != null) {
                function1.invoke(emailSyncState);
            }
            EventTracker eventTracker = EventTracker.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(view, "it");
            // buildEmailParams turns the entity into a map of analytics parameters that is sent
            // along with the click.
            Map<String, Object> buildEmailParams = ShipmentHelper.buildEmailParams(emailSyncState);
            Intrinsics.checkNotNullExpressionValue(buildEmailParams, "buildEmailMap(destEntity)");
            eventTracker.trackViewClick(view, buildEmailParams);
            return;
        }
        // Only reached when mClickListener is null; by then the swiped rows have already been
        // closed.
        Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
        throw null;
    }
}
