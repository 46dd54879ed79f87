package app.ship.adapter

import android.text.Editable
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.base.ui.text.SimpleTextWatcher
import com.normebex.shopper.views.ship.model.adapter.entity.SendShipmentEntity

class WeightWatcher(
    private val entity: SendShipmentEntity,
    private val adapter: SendShipmentAdapter,
    private val holder: SendShipmentViewHolder
) : SimpleTextWatcher(){
    override fun afterTextChanged(s: Editable) {
        entity.weightText = s.toString()
        // Empty text, or text that is no number yet such as ".", counts as -1.0 and hides the tip.
        // The limit is strict: 70 hides it and 70.5 shows it.
        val num = s.toString().takeIf { it.isNotEmpty() }?.toDoubleOrNull() ?: -1.0
        if(num > 70){
            holder.binding.thirdLabel.isVisible = true
        }else{
            holder.binding.thirdLabel.isInvisible = true
        }
        adapter.updateButtonState(holder.binding)
    }
}
