/*
 * Writes the two circle views of the current-section header row into its holder by looking up each
 * id under the row view. A missing id or a view of the wrong type fails construction, and unbind
 * forgets only the holder.
 */
package com.normebex.NormeBex.view.TrackingListV2Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.normebex.NormeBex.R;

public class TrackingListV2ActivityAdapterCurrentHeaderViewHolder_ViewBinding<T extends TrackingListV2ActivityAdapterCurrentHeaderViewHolder> implements Unbinder {
  protected T target;

  public TrackingListV2ActivityAdapterCurrentHeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids are looked up under the same source, so the layout must contain the circle relative
    // layout and the circle image.
    target.animatedCircleRelativeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_header_current_adapter_animated_circle_relative_layout, "field 'animatedCircleRelativeLayout'", RelativeLayout.class);
    target.animatedCircleImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_header_current_adapter_animated_circle_image_view, "field 'animatedCircleImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The holder keeps both view references after this; only this binder's link to it is dropped.
    this.target = null;
  }
}
