/*
 * Assigns each view of one tracking list row into its holder by finding the row's ids under the
 * row view and casting each result to the declared type. The constructor fills all fields in
 * order, and the first missing or mistyped view stops it with an error naming that field. unbind
 * drops only this binder's reference to the holder; the holder keeps its views.
 */
package com.normebex.NormeBex.view.TrackingListV2Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.normebex.NormeBex.R;
import com.daimajia.swipe.SwipeLayout;
import com.loopj.android.image.SmartImageView;

/**
 * Bound to the row holder or any subclass of it. The holder's fields must stay non-private so they
 * can be assigned from here.
 */
public class TrackingListV2ActivityAdapterItemViewHolder_ViewBinding<T extends TrackingListV2ActivityAdapterItemViewHolder> implements Unbinder {
  protected T target;

  public TrackingListV2ActivityAdapterItemViewHolder_ViewBinding(T target, View source) {
    // source is the inflated row. Every id below must exist inside it or construction fails.
    this.target = target;

    // The two side panels are found first; if either is missing, none of the later fields get
    // assigned.
    target.bottomLeftDeleteLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_item_adapter_bottom_left_delete_linear_layout, "field 'bottomLeftDeleteLinearLayout'", LinearLayout.class);
    target.bottomLeftDeliveredLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_item_adapter_bottom_left_delivered_linear_layout, "field 'bottomLeftDeliveredLinearLayout'", LinearLayout.class);
    // Cast to the library SwipeLayout class, so a plain layout with this id in the row file fails
    // the type check here.
    target.swipeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_item_adapter_swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    target.selectImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_item_adapter_select_image_view, "field 'selectImageView'", ImageView.class);
    target.centerLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_item_adapter_center_linear_layout, "field 'centerLinearLayout'", LinearLayout.class);
    target.statusImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_item_adapter_status_image_view, "field 'statusImageView'", ImageView.class);
    target.etaTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_item_adapter_eta_text_view, "field 'etaTextView'", TextView.class);
    target.blueCircleImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_item_adapter_blue_circle_image_view, "field 'blueCircleImageView'", ImageView.class);
    // The logo view must be a SmartImageView, not just any ImageView, because the cast uses that
    // exact class.
    target.slugSmartImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_item_adapter_slug_smart_image_view, "field 'slugSmartImageView'", SmartImageView.class);
    target.slugTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_item_adapter_slug_text_view, "field 'slugTextView'", TextView.class);
    target.titleTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_item_adapter_title_text_view, "field 'titleTextView'", TextView.class);
    target.messageTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_item_adapter_message_text_view, "field 'messageTextView'", TextView.class);
    target.expectedTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_item_adapter_expected_text_view, "field 'expectedTextView'", TextView.class);
    target.cornerPhoneRelativeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_item_adapter_corner_phone_relative_layout, "field 'cornerPhoneRelativeLayout'", RelativeLayout.class);
    target.cornerErrorRelativeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_item_adapter_corner_error_relative_layout, "field 'cornerErrorRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The holder's fields are left untouched, so views remain reachable through it after this
    // call.
    this.target = null;
  }
}
