/*
 * Stores the field's text in entity.dimensionWidthText on each change, then runs
 * updateDimensionTip before updateButtonState so the button check sees the refreshed tip.
 */
package app.ship.adapter

import android.text.Editable
import app.base.ui.text.SimpleTextWatcher
import com.normebex.shopper.views.ship.model.adapter.entity.SendShipmentEntity

class LengthWatcher(
    private val entity: SendShipmentEntity,
    private val adapter: SendShipmentAdapter,
    private val holder: SendShipmentViewHolder
) : SimpleTextWatcher(){
    override fun afterTextChanged(s: Editable) {
        entity.dimensionWidthText = s.toString()
        SendShipmentAdapter.updateDimensionTip(adapter,holder.binding)
        adapter.updateButtonState(holder.binding)
    }
}
