/*
 * Holds the two circle views of the past-section header row in the tracking list; they are bound
 * in the constructor so an adapter can animate them directly.
 */
package com.normebex.NormeBex.view.TrackingListV2Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;

public class TrackingListV2ActivityAdapterPastHeaderViewHolder extends RecyclerView.ViewHolder {
  /*
   * Variables
   */
  @BindView(R.id.activity_tracking_list_v2_header_past_adapter_animated_circle_relative_layout) RelativeLayout animatedCircleRelativeLayout;
  @BindView(R.id.activity_tracking_list_v2_header_past_adapter_animated_circle_image_view) ImageView animatedCircleImageView ;

  /*
   * Constructor
   */
  public TrackingListV2ActivityAdapterPastHeaderViewHolder(View itemView) {
    super(itemView);
    // Assigns both @BindView fields from itemView once super has stored that view.
    ButterKnife.bind(this, itemView);
  }
}
