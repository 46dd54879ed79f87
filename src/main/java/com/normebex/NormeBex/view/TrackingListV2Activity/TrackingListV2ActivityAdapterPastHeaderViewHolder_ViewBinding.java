/*
 * Writes the two circle views of the past-section header row into its holder by looking up each id
 * under the row view. A missing or mistyped view fails construction, and unbind clears only the
 * holder reference.
 */
package com.normebex.NormeBex.view.TrackingListV2Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.normebex.NormeBex.R;

public class TrackingListV2ActivityAdapterPastHeaderViewHolder_ViewBinding<T extends TrackingListV2ActivityAdapterPastHeaderViewHolder> implements Unbinder {
  protected T target;

  public TrackingListV2ActivityAdapterPastHeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // These ids belong to the past header only; a current header layout passed as source would
    // fail here.
    target.animatedCircleRelativeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_header_past_adapter_animated_circle_relative_layout, "field 'animatedCircleRelativeLayout'", RelativeLayout.class);
    target.animatedCircleImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_header_past_adapter_animated_circle_image_view, "field 'animatedCircleImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Leaves the holder's view fields set.
    this.target = null;
  }
}
