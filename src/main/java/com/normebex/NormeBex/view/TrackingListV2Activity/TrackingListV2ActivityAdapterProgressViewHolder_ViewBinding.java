/*
 * Finds the loading row's progress bar under the row view and stores it in the holder, failing if
 * the id is missing or is not a ProgressBar.
 */
package com.normebex.NormeBex.view.TrackingListV2Activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.normebex.NormeBex.R;

public class TrackingListV2ActivityAdapterProgressViewHolder_ViewBinding<T extends TrackingListV2ActivityAdapterProgressViewHolder> implements Unbinder {
  protected T target;

  public TrackingListV2ActivityAdapterProgressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_loading_adapter_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The holder keeps its progressBar reference after this.
    this.target = null;
  }
}
