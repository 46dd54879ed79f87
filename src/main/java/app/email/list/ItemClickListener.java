/*
 * Click handler bound to one list row by a position fixed at construction. It looks up that row's
 * entity in the adapter's items, passes it to the onItemClick callback if one is set, and then
 * logs the view click with the event tracker.
 */
package app.email.list;

import android.view.View;

import app.analytics.EventTracker;

import com.normebex.shopper.views.email.adapter.EmailListAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final EmailListAdapter adapter;
    public final int position;

    public ItemClickListener(EmailListAdapter emailListAdapter, int i) {
        this.adapter = emailListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        EmailListAdapter emailListAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(emailListAdapter, "this$0");
        // Uses the stored position, not the holder's current one; List.get throws if that index
        // lies outside items.
        EmailSyncState emailSyncState = emailListAdapter.items.get(i);
        EmailListAdapter.HeaderCallbacks headerCallbacks = emailListAdapter.mClickListener;
        // The callbacks holder must be set. A null onItemClick only skips the callback, and
        // tracking still happens.
        if (headerCallbacks != null) {
            Function1 function1 = headerCallbacks.onItemClick;
            if (function1 != null) {
                function1.invoke(emailSyncState);
            }
            EventTracker eventTracker = EventTracker.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(view, "it");
            eventTracker.trackViewClick(view);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
        throw null;
    }
}
