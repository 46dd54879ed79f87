/*
 * Holds the views of one merchant row: its container layout, a text view, and a SmartImageView for
 * an image loaded from a URL. ButterKnife.bind in the constructor fills all three from the row's
 * view, so they can be set as soon as the holder is created.
 */
package com.normebex.NormeBex.view.MerchantListActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.loopj.android.image.SmartImageView;

public class MerchantListActivityAdapterItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.activity_merchant_list_adapter_item_relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.activity_merchant_list_adapter_item_text_view)
    TextView textView;
    @BindView(R.id.activity_merchant_list_adapter_item_smart_image_view)
    SmartImageView smartImageView;

    public MerchantListActivityAdapterItemViewHolder (View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
