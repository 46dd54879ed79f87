/*
 * Connects TrackingSuggestionListActivity's five view fields to the layout's views, and clears
 * them again. The constructor resolves each field by resource id under the source view. unbind
 * nulls the fields and the stored target, after which a second unbind throws
 * IllegalStateException.
 */
package com.normebex.NormeBex.view.TrackingSuggestionListActivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class TrackingSuggestionListActivity_ViewBinding<T extends TrackingSuggestionListActivity> implements Unbinder {
  protected T target;

  public TrackingSuggestionListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups are required and typed: a view missing from the layout, or of another type, fails
    // the binding, and the quoted name tells which field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_tracking_suggestion_list_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_tracking_suggestion_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_tracking_suggestion_list_empty_linear_layout, "field 'emptyLinearLayout'", LinearLayout.class);
    target.noInternetLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_tracking_suggestion_list_no_internet_linear_layout, "field 'noInternetLinearLayout'", LinearLayout.class);
    target.retryTextView = Utils.findRequiredViewAsType(source, R.id.activity_tracking_suggestion_list_retry_text_view, "field 'retryTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyLinearLayout = null;
    target.noInternetLinearLayout = null;
    target.retryTextView = null;

    // With the target null, the check at the start of unbind rejects any later call.
    this.target = null;
  }
}
