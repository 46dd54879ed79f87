/*
 * Holds the single text view of a header row. ButterKnife.bind in the constructor fills it from
 * the row's view, so it is ready as soon as the holder exists.
 */
package com.normebex.NormeBex.view.MerchantListActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;

public class MerchantListActivityAdapterHeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.activity_merchant_list_adapter_header_text_view)
    TextView textView;

    public MerchantListActivityAdapterHeaderViewHolder (View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
