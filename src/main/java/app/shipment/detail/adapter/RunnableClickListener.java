/*
 * Runs the Runnable given at construction each time ThrottledClickListener passes a click through
 * to onThrottledClick.
 */
package app.shipment.detail.adapter;

import android.view.View;

import app.base.ui.ThrottledClickListener;

public class RunnableClickListener extends ThrottledClickListener {
  public final Runnable action;

  public RunnableClickListener(OrderDetailAdapter adapter, Runnable action) {
    this.action = action;
  }

  @Override public void onThrottledClick(View v) {
    action.run();
  }
}
