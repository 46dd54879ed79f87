/*
 * Holds the progress bar of the loading row in the tracking list, bound from the row view when the
 * holder is created.
 */
package com.normebex.NormeBex.view.TrackingListV2Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;

public class TrackingListV2ActivityAdapterProgressViewHolder extends RecyclerView.ViewHolder {
  /*
   * Variables
   */
  @BindView(R.id.activity_tracking_list_v2_loading_adapter_progress_bar) ProgressBar progressBar;

  /*
   * Constructor
   */
  public TrackingListV2ActivityAdapterProgressViewHolder(View itemView) {
    super(itemView);
    // Assigns progressBar right after super stores itemView.
    ButterKnife.bind(this, itemView);
  }
}
