/*
 * Connects the row holder's four view fields to the views under a row, and clears them again. The
 * constructor finds each one by resource id within the source view. unbind nulls the fields and
 * the target, and a second call throws.
 */
package com.normebex.NormeBex.view.TrackingSuggestionListActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class TrackingSuggestionListActivityAdapterItem_ViewBinding<T extends TrackingSuggestionListActivityAdapterItem> implements Unbinder {
  protected T target;

  public TrackingSuggestionListActivityAdapterItem_ViewBinding(T target, View source) {
    this.target = target;

    // Every view is required with the exact type given; a missing one fails here, reported with
    // the quoted field name.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_tracking_suggestion_list_adapter_item_relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.activity_tracking_suggestion_list_adapter_item_email_text_view, "field 'emailTextView'", TextView.class);
    target.trackingNumberTextView = Utils.findRequiredViewAsType(source, R.id.activity_tracking_suggestion_list_adapter_item_tracking_number_text_view, "field 'trackingNumberTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.activity_tracking_suggestion_list_adapter_item_date_text_view, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relativeLayout = null;
    target.emailTextView = null;
    target.trackingNumberTextView = null;
    target.dateTextView = null;

    // Clearing the target is what makes the next unbind call throw.
    this.target = null;
  }
}
