/*
 * Keeps references to the views of one swipeable tracking row, bound once when the holder is
 * created so an adapter can refill the same views each time the row is reused for another
 * tracking. The fields cover the swipe container with its side action panels, the status and text
 * content in the middle, a courier logo, and two corner indicators. Every field is package-visible
 * so the binding in this package can assign it.
 */
package com.normebex.NormeBex.view.TrackingListV2Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.daimajia.swipe.SwipeLayout;
import com.loopj.android.image.SmartImageView;

public class TrackingListV2ActivityAdapterItemViewHolder extends RecyclerView.ViewHolder {
  /*
   * Variables
   */
  @BindView(R.id.activity_tracking_list_v2_item_adapter_bottom_left_delete_linear_layout) LinearLayout bottomLeftDeleteLinearLayout;
  @BindView(R.id.activity_tracking_list_v2_item_adapter_bottom_left_delivered_linear_layout) LinearLayout bottomLeftDeliveredLinearLayout;
  /**
   * This type comes from the imported swipe library, not the platform, so the row layout must
   * declare that same class or binding fails on the cast.
   */
  @BindView(R.id.activity_tracking_list_v2_item_adapter_swipe_layout) SwipeLayout swipeLayout;
  @BindView(R.id.activity_tracking_list_v2_item_adapter_select_image_view) ImageView selectImageView;
  @BindView(R.id.activity_tracking_list_v2_item_adapter_center_linear_layout) LinearLayout centerLinearLayout;
  @BindView(R.id.activity_tracking_list_v2_item_adapter_status_image_view) ImageView statusImageView;
  @BindView(R.id.activity_tracking_list_v2_item_adapter_eta_text_view) TextView etaTextView;
  @BindView(R.id.activity_tracking_list_v2_item_adapter_blue_circle_image_view) ImageView blueCircleImageView;
  /**
   * SmartImageView can fetch its own picture from a URL, so the adapter can pass an address here
   * instead of decoding a bitmap itself.
   */
  @BindView(R.id.activity_tracking_list_v2_item_adapter_slug_smart_image_view) SmartImageView slugSmartImageView;
  @BindView(R.id.activity_tracking_list_v2_item_adapter_slug_text_view) TextView slugTextView;
  @BindView(R.id.activity_tracking_list_v2_item_adapter_title_text_view) TextView titleTextView;
  @BindView(R.id.activity_tracking_list_v2_item_adapter_message_text_view) TextView messageTextView;
  @BindView(R.id.activity_tracking_list_v2_item_adapter_expected_text_view) TextView expectedTextView;
  @BindView(R.id.activity_tracking_list_v2_item_adapter_corner_phone_relative_layout) RelativeLayout cornerPhoneRelativeLayout;
  @BindView(R.id.activity_tracking_list_v2_item_adapter_corner_error_relative_layout) RelativeLayout cornerErrorRelativeLayout;

  /*
   * Constructor
   */
  public TrackingListV2ActivityAdapterItemViewHolder(View itemView) {
    super(itemView);
    // Runs after super so itemView is already stored, and assigns every @BindView field before the
    // adapter first touches them.
    ButterKnife.bind(this, itemView);
  }
}
