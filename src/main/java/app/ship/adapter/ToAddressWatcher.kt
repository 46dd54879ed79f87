/*
 * Only rechecks the button state after each edit; unlike the dimension watchers, it stores nothing
 * in an entity.
 */
package app.ship.adapter

import android.text.Editable
import app.base.ui.text.SimpleTextWatcher

class ToAddressWatcher(
    private val adapter: SendShipmentAdapter,
    private val holder: SendShipmentViewHolder
) : SimpleTextWatcher(){
    override fun afterTextChanged(s: Editable) {
        adapter.updateButtonState(holder.binding)
    }
}
