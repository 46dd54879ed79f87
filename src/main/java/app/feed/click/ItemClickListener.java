package app.feed.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import l.x.b.p_2;
import l.x.c.j_2;

public final class ItemClickListener implements View.OnClickListener {
    public final CountryListAdapter.ItemViewHolder holder;
    public final CountryListAdapter adapter;

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = holder;
        CountryListAdapter countryListAdapter = adapter;
        j_2.e(viewHolder, "$this_apply");
        j_2.e(countryListAdapter, "this$0");
        // -1 is RecyclerView.NO_POSITION, returned while the holder has no layout position, for
        // example during removal. Such clicks are dropped so getItem never sees -1.
        int position = viewHolder.getLayoutPosition();
        if (position != -1) {
            p_2 listener = countryListAdapter.onItemClickListener;
            // The listener is optional, so a click without one does nothing.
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
