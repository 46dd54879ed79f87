/*
 * Holds the two circle views of the current-section header row in the tracking list so an adapter
 * can reach them without searching the row again; the constructor binds them as soon as the holder
 * is made.
 */
package com.normebex.NormeBex.view.TrackingListV2Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;

public class TrackingListV2ActivityAdapterCurrentHeaderViewHolder extends RecyclerView.ViewHolder {
  /*
   * Variables
   */
  @BindView(R.id.activity_tracking_list_v2_header_current_adapter_animated_circle_relative_layout) RelativeLayout animatedCircleRelativeLayout;
  @BindView(R.id.activity_tracking_list_v2_header_current_adapter_animated_circle_image_view) ImageView animatedCircleImageView ;

  /*
   * Constructor
   */
  public TrackingListV2ActivityAdapterCurrentHeaderViewHolder(View itemView) {
    super(itemView);
    // Fills both @BindView fields from itemView; super must run first because the platform holder
    // stores itemView there.
    ButterKnife.bind(this, itemView);
  }
}
