/*
 * Wires each view field of TrackingSuggestionDetailActivity to its view in the layout, and clears
 * those fields again. The constructor looks up every field by resource id under the given source
 * view. unbind sets them all to null and drops the target, so it may be called only once.
 */
package com.normebex.NormeBex.view.TrackingSuggestionDetailActivity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class TrackingSuggestionDetailActivity_ViewBinding<T extends TrackingSuggestionDetailActivity> implements Unbinder {
  protected T target;

  public TrackingSuggestionDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name identifies
    // the field in the error raised when it does not.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.trackingNumberTextView = Utils.findRequiredViewAsType(source, R.id.activity_tracking_suggestion_detail_tracking_number_text_view, "field 'trackingNumberTextView'", TextView.class);
    target.trackingNumberSpinnerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_tracking_suggestion_detail_tracking_number_spinner_relative_layout, "field 'trackingNumberSpinnerRelativeLayout'", RelativeLayout.class);
    target.trackingNumberSpinner = Utils.findRequiredViewAsType(source, R.id.activity_tracking_suggestion_detail_tracking_number_spinner, "field 'trackingNumberSpinner'", Spinner.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.activity_tracking_suggestion_detail_date_text_view, "field 'dateTextView'", TextView.class);
    target.selectCourierRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_tracking_suggestion_detail_select_courier_relative_layout, "field 'selectCourierRelativeLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_tracking_suggestion_detail_web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.trackingNumberTextView = null;
    target.trackingNumberSpinnerRelativeLayout = null;
    target.trackingNumberSpinner = null;
    target.dateTextView = null;
    target.selectCourierRelativeLayout = null;
    target.webView = null;

    // Dropping the target means this binding no longer holds a reference to the activity.
    this.target = null;
  }
}
