/*
 * Fills a courier header holder's nameTextView from its view, and clears it again on unbind.
 */
package com.normebex.NormeBex.view.TrackingAddV2Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class TrackingAddV2ActivityCourierSearchListAdapter$HeaderViewHolder_ViewBinding<T extends TrackingAddV2ActivityCourierSearchListAdapter.HeaderViewHolder>
    implements Unbinder {
  protected T target;

  public TrackingAddV2ActivityCourierSearchListAdapter$HeaderViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Looks up the header layout's own text view id; throws if the view is missing or is not a
    // TextView.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_list_header_adapter_name_text_view, "field 'nameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTextView = null;

    this.target = null;
  }
}
