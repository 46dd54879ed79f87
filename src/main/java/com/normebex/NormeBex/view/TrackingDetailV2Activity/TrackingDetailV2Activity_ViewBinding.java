/*
 * Looks up each view of the tracking detail screen by its resource id inside a given root view and
 * writes it into the matching field of the activity passed in, so the activity can use those
 * fields directly afterward. The constructor does all the work in one pass, in field order, so a
 * failing lookup stops it before the later fields are assigned. unbind only drops this object's
 * reference to the activity. The views already written into the activity's fields stay assigned.
 */
package com.normebex.NormeBex.view.TrackingDetailV2Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.normebex.NormeBex.R;
import com.loopj.android.image.SmartImageView;

/**
 * The type parameter lets one binder serve the activity or any subclass of it. Every field written
 * below must be reachable from this package, so none of them can be private in the activity.
 */
public class TrackingDetailV2Activity_ViewBinding<T extends TrackingDetailV2Activity> implements Unbinder {
  /**
   * Kept only so unbind can clear it; the constructor assigns through its parameter, not through
   * this field.
   */
  protected T target;

  /**
   * source is the view tree searched for every id below. Both arguments are dereferenced on the
   * first lookup, so neither may be null.
   */
  public TrackingDetailV2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. If the id is
    // absent or the view has another type, it fails with an error naming the quoted field, so a
    // layout change that drops or retypes one of these views breaks here at construction instead
    // of later as a null field.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.courierImageSmartImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_courier_image_smart_image_view, "field 'courierImageSmartImageView'", SmartImageView.class);
    target.courierNameTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_courier_name_text_view, "field 'courierNameTextView'", TextView.class);
    target.courierWebRelativeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_courier_web_relative_layout, "field 'courierWebRelativeLayout'", RelativeLayout.class);
    target.courierPhoneRelativeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_courier_phone_relative_layout, "field 'courierPhoneRelativeLayout'", RelativeLayout.class);
    target.trackingNumberLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_tracking_number_linear_layout, "field 'trackingNumberLinearLayout'", LinearLayout.class);
    target.trackingNumberTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_tracking_number_text_view, "field 'trackingNumberTextView'", TextView.class);
    target.statusBarLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_status_bar_linear_layout, "field 'statusBarLinearLayout'", LinearLayout.class);
    target.statusBarTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_status_bar_text_view, "field 'statusBarTextView'", TextView.class);
    target.statusBarExtraTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_status_bar_extra_text_view, "field 'statusBarExtraTextView'", TextView.class);
    target.contentLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_content_linear_layout, "field 'contentLinearLayout'", LinearLayout.class);
    target.lastUpdateTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_last_update_text_view, "field 'lastUpdateTextView'", TextView.class);
    target.checkpointLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_checkpoint_linear_layout, "field 'checkpointLinearLayout'", LinearLayout.class);
    target.transitTimeTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_transit_time_text_view, "field 'transitTimeTextView'", TextView.class);
    // The id must match the resource name exactly as spelled in this argument, which differs from
    // the field name, so renaming one side alone makes this lookup fail.
    target.emptyLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_emtpy_linear_layout, "field 'emptyLinearLayout'", LinearLayout.class);
    target.merchantLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_merchant_linear_layout, "field 'merchantLinearLayout'", LinearLayout.class);
    target.merchantSmartImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_merchant_smart_image_view, "field 'merchantSmartImageView'", SmartImageView.class);
    target.merchantNameTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_merchant_name_text_view, "field 'merchantNameTextView'", TextView.class);
    target.merchantWebImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_merchant_web_image_view, "field 'merchantWebImageView'", ImageView.class);
    target.errorMessageLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_error_message_linear_layout, "field 'errorMessageLinearLayout'", LinearLayout.class);
    target.errorMessageErrorImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_error_message_error_image_view, "field 'errorMessageErrorImageView'", ImageView.class);
    target.errorMessagePhoneImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_error_message_phone_image_view, "field 'errorMessagePhoneImageView'", ImageView.class);
    target.errorMessageTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_detail_v2_error_message_text_view, "field 'errorMessageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Only this reference is cleared. The activity's view fields keep pointing at their views, and
    // a second call just stores null again.
    this.target = null;
  }
}
