/*
 * Fills a country row holder's nameTextView from its item view, and clears it again on unbind.
 */
package com.normebex.NormeBex.view.TrackingAddV2Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class TrackingAddV2ActivityCountrySearchListAdapter$ViewHolder_ViewBinding<T extends TrackingAddV2ActivityCountrySearchListAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public TrackingAddV2ActivityCountrySearchListAdapter$ViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view found is not a TextView.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.activity_tracking_add_v2_search_list_item_adapter_name_text_view, "field 'nameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTextView = null;

    this.target = null;
  }
}
