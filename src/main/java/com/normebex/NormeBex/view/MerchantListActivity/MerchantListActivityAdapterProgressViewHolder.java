/*
 * Holds the progress bar of a loading row. ButterKnife.bind in the constructor fills it from the
 * row's view, so it can be shown or hidden right after the holder is created.
 */
package com.normebex.NormeBex.view.MerchantListActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;

public class MerchantListActivityAdapterProgressViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.activity_merchant_list_adapter_progress_progress_bar)
    ProgressBar progressBar;

    public MerchantListActivityAdapterProgressViewHolder (View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
