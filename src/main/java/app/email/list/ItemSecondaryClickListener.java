/*
 * Secondary click handler for a row at a fixed position. Unlike ItemClickListener, it logs the
 * view click before resolving the entity, then forwards the entity to the same onItemClick
 * callback.
 */
package app.email.list;

import android.view.View;

import app.analytics.EventTracker;

import com.normebex.shopper.views.email.adapter.EmailListAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemSecondaryClickListener implements View.OnClickListener {
    public final EmailListAdapter adapter;
    public final int position;

    public ItemSecondaryClickListener(EmailListAdapter emailListAdapter, int i) {
        this.adapter = emailListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        EmailListAdapter emailListAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(emailListAdapter, "this$0");
        // Tracking comes first, so the click is logged even if the lookup or a missing
        // mClickListener throws afterwards.
        EventTracker eventTracker = EventTracker.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        eventTracker.trackViewClick(view);
        // Index comes from construction time; an index outside items throws here.
        EmailSyncState emailSyncState = emailListAdapter.items.get(i);
        EmailListAdapter.HeaderCallbacks headerCallbacks = emailListAdapter.mClickListener;
        if (headerCallbacks != null) {
            Function1 function1 = headerCallbacks.onItemClick;
            if (function1 != null) {
                function1.invoke(emailSyncState);
            }
        } else {
            // Raised when mClickListener was never set, after the click has already been tracked.
            Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
            throw null;
        }
    }
}
