/*
 * Passes an empty string to the owning AddEmailAdapter's item listener when clicked, and does
 * nothing if that listener is null.
 */
package app.tracking.add.adapter;

import android.view.View;

public final class SearchClearListener implements View.OnClickListener {
  public final AddEmailAdapter owner;

  public SearchClearListener(AddEmailAdapter owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    AddEmailAdapter adapter = owner;
    OnItemClickListener<String> listener = adapter.listener;
    if (listener != null) {
      listener.onItemClick("");
    }
  }
}
