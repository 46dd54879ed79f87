/*
 * Forwards row clicks to the adapter's onItemClick; a null callback makes clicks a no-op.
 */
package app.shipment.list

import android.view.View
import app.base.ui.ThrottledClickListener

class PastShipmentsClickListener(val adapter :PastShipmentsAdapter) :ThrottledClickListener() {
  override fun onThrottledClick(v :View) {
    adapter.onItemClick?.invoke()
  }
}
