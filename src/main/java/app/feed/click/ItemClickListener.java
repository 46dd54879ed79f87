/*
 * Forwards a click on a country list row to the adapter's optional item-click callback. It passes
 * the row's layout position and the item the adapter holds at that position. The holder and
 * adapter are fixed at construction, but the callback field is read on every click, so it can be
 * set or cleared after the listener is attached.
 */
package app.feed.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final CountryListAdapter.ItemViewHolder holder;
    public final CountryListAdapter adapter;

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = holder;
        CountryListAdapter countryListAdapter = adapter;
        Intrinsics.checkNotNullParameter(viewHolder, "$this_apply");
        Intrinsics.checkNotNullParameter(countryListAdapter, "this$0");
        // RecyclerView.NO_POSITION is returned while the holder has no layout position, for
        // example during removal. Such clicks are dropped so getItem never sees -1.
        int position = viewHolder.getLayoutPosition();
        if (position != RecyclerView.NO_POSITION) {
            // The field is read at click time rather than captured, so a null callback makes the
            // click a no-op.
            Function2<? super Integer, ? super CountryListItemEntity, Unit> listener = countryListAdapter.onItemClickListener;
            if (listener != null) {
                listener.invoke(position, countryListAdapter.getItem(position));
            }
        }
    }

    public ItemClickListener(CountryListAdapter.ItemViewHolder itemViewHolder, CountryListAdapter countryListAdapter) {
        this.holder = itemViewHolder;
        this.adapter = countryListAdapter;
    }
}
