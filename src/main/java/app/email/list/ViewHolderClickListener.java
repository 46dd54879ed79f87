/*
 * Click handler for a whole row's view holder. It resolves the entity at the holder's current
 * layout position and hands it to the onViewHolderClick callback, with no analytics tracking.
 */
package app.email.list;

import android.view.View;

import com.normebex.shopper.views.email.adapter.EmailListAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final EmailListAdapter adapter;
    public final EmailListAdapter.EmailViewHolder holder;

    public ViewHolderClickListener(EmailListAdapter emailListAdapter, EmailListAdapter.EmailViewHolder emailViewHolder) {
        this.adapter = emailListAdapter;
        this.holder = emailViewHolder;
    }

    @Override
    public final void onClick(View view) {
        EmailListAdapter emailListAdapter = this.adapter;
        EmailListAdapter.EmailViewHolder emailViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(emailListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(emailViewHolder, "$this_run");
        EmailListAdapter.HeaderCallbacks headerCallbacks = emailListAdapter.mClickListener;
        if (headerCallbacks != null) {
            // When onViewHolderClick is null nothing happens, and the items lookup is skipped as
            // well.
            Function1 function1 = headerCallbacks.onViewHolderClick;
            if (function1 != null) {
                // The layout position is read at click time, so the entity matches the row as it
                // is currently laid out.
                function1.invoke(emailListAdapter.items.get(emailViewHolder.getLayoutPosition()));
                return;
            }
            return;
        }
        // Raised when mClickListener was never set on the adapter.
        Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
        throw null;
    }
}
