/*
 * Holds the views of one search result row (a container layout, a text label and a
 * SmartImageView), which ButterKnife.bind looks up once when the holder is built, so the adapter
 * can fill them without searching the view tree again.
 */
package com.normebex.NormeBex.view.MerchantListSearchActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.loopj.android.image.SmartImageView;

public class MerchantListSearchActivityAdapterItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.activity_merchant_list_search_adapter_item_relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.activity_merchant_list_search_adapter_item_text_view)
    TextView textView;
    @BindView(R.id.activity_merchant_list_search_adapter_item_smart_image_view)
    SmartImageView smartImageView;

    public MerchantListSearchActivityAdapterItemViewHolder(View view) {
        super(view);

        // Binding fills the three annotated fields from the row view.
        ButterKnife.bind(this, view);
    }
}
