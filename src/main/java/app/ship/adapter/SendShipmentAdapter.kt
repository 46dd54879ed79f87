/*
 * Shows each SendShipmentEntity as a form row, built by hand into an EditFormBinding, filled from
 * the entity and wired with text watchers. Those watchers write edits back to the entity and then
 * call updateDimensionTip and updateButtonState. Both functions read the views rather than the
 * entity. WeightWatcher toggles the weight tip in thirdLabel and updateDimensionTip toggles the
 * dimension tip in secondLabel, so updateButtonState has to run after them to see the current
 * tips. replaceTextWatcher keeps at most one watcher per field by storing it in the view's tag.
 */
package app.ship.adapter

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.core2.AppUtils
import app.ui.binding.EditFormBinding
import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.model.adapter.entity.SendShipmentEntity

class SendShipmentAdapter(
        diffCallback: DiffUtil.ItemCallback<SendShipmentEntity>)
    : ListAdapter<SendShipmentEntity, SendShipmentViewHolder>(diffCallback) {
    var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SendShipmentViewHolder {
        // The row is inflated without being attached to the parent, because RecyclerView attaches
        // it itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_send_shipment,parent,false)
        // A required child view that is absent from the layout fails binding with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The arguments are positional, so their order must match the EditFormBinding constructor.
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        val editFormBinding = EditFormBinding(
            view as LinearLayout,
            view.findViewById<CheckBox>(R.id.checkbox) ?: missingView(R.id.checkbox),
            view.findViewById<EditText>(R.id.dimension_height_et) ?: missingView(R.id.dimension_height_et),
            view.findViewById<EditText>(R.id.dimension_length_et) ?: missingView(R.id.dimension_length_et),
            view.findViewById<LinearLayout>(R.id.dimension_ll) ?: missingView(R.id.dimension_ll),
            view.findViewById<EditText>(R.id.dimension_width_et) ?: missingView(R.id.dimension_width_et),
            view.findViewById<EditText>(R.id.from_zip_code_et) ?: missingView(R.id.from_zip_code_et),
            view.findViewById<TextView>(R.id.get_price_tv) ?: missingView(R.id.get_price_tv),
            view.findViewById<TextView>(R.id.maximum_dimension_tip_tv) ?: missingView(R.id.maximum_dimension_tip_tv),
            view.findViewById<TextView>(R.id.maximum_weight_tip_tv) ?: missingView(R.id.maximum_weight_tip_tv),
            view.findViewById<EditText>(R.id.to_zip_code_et) ?: missingView(R.id.to_zip_code_et),
            view.findViewById<EditText>(R.id.weight_et) ?: missingView(R.id.weight_et)
        )
        return SendShipmentViewHolder(editFormBinding)
    }

    override fun onBindViewHolder(holder: SendShipmentViewHolder, position: Int) {
        val entity = getItem(position)
        // A null item returns early, so the holder keeps whatever it showed before.
        entity ?: return
        holder.binding.run {
            // An address is shown only when both the zip code and the city are non-empty, written
            // as zip then city, so 12345 and Springfield give "12345 Springfield". Otherwise, as
            // with the null texts below, the field keeps any text a recycled view already held.
            if(!entity.fromZipCode.isNullOrEmpty() && !entity.fromCityName.isNullOrEmpty()){
                val formAddress = "${entity.fromZipCode} ${entity.fromCityName}"
                fourthEdit.setText(formAddress)
            }
            if(!entity.toZipCode.isNullOrEmpty() && !entity.toCityName.isNullOrEmpty()){
                val toAddress = "${entity.toZipCode} ${entity.toCityName}"
                fifthEdit.setText(toAddress)
            }
            entity.weightText?.let {
                sixthEdit.setText(it)
            }
            // Each dimension field reads back the property that its watcher below writes:
            // thirdEdit uses dimensionWidthText, firstEdit uses dimensionHeightText and secondEdit
            // uses dimensionLengthText, whatever the watcher class names say.
            entity.dimensionWidthText?.let {
                thirdEdit.setText(it)
            }
            entity.dimensionHeightText?.let {
                firstEdit.setText(it)
            }
            entity.dimensionLengthText?.let {
                secondEdit.setText(it)
            }
            checkBox.isChecked = entity.isDimensionChecked
            // The watchers are added after the text is restored, so the restore does not run this
            // bind's watchers.
            fourthEdit.replaceTextWatcher(FromAddressWatcher(this@SendShipmentAdapter,holder))
            fifthEdit.replaceTextWatcher(ToAddressWatcher(this@SendShipmentAdapter,holder))
            sixthEdit.replaceTextWatcher(WeightWatcher(entity,this@SendShipmentAdapter,holder))
            thirdEdit.replaceTextWatcher(LengthWatcher(entity,this@SendShipmentAdapter,holder))
            firstEdit.replaceTextWatcher(WidthWatcher(entity,this@SendShipmentAdapter,holder))
            secondEdit.replaceTextWatcher(HeightWatcher(entity,this@SendShipmentAdapter,holder))
            checkBox.setOnCheckedChangeListener(SwitchCheckedListener(this,entity,this@SendShipmentAdapter,holder))
            fourthEdit.setOnClickListener(EditClickListener(this@SendShipmentAdapter))
            fifthEdit.setOnClickListener(DeleteClickListener(this@SendShipmentAdapter))
            firstLabel.setOnClickListener(ItemClickListener2(this@SendShipmentAdapter,entity))
        }
    }

    // A rebound view drops the watcher of its last bind, which would go on writing that entity.
    private fun EditText.replaceTextWatcher(watcher: TextWatcher) {
        (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
        // The tag holds the current watcher, so these EditTexts must not use tag for anything
        // else. A tag that is not a TextWatcher is not removed and is simply overwritten.
        tag = watcher
        addTextChangedListener(watcher)
    }

    interface Listener {
        fun onPriceRequested()
        fun onFieldFocused()
        fun onEntityChanged(entity: SendShipmentEntity)
    }

    /**
     * Disables firstLabel at the first failed check and enables it only when all checks pass. Both
     * address fields must be filled, and the weight must be filled with the weight tip hidden.
     * Only while checkBox is checked, the dimension tip must also be hidden and all three
     * dimension fields filled; with the box unchecked, empty dimension fields still leave the
     * label enabled.
     */
    fun updateButtonState(binding: EditFormBinding){
        if(binding.fourthEdit.text.isNullOrEmpty()){
            binding.firstLabel.isEnabled = false
            return
        }
        if(binding.fifthEdit.text.isNullOrEmpty()){
            binding.firstLabel.isEnabled = false
            return
        }
        // WeightWatcher shows thirdLabel for weights above 70. A label set invisible counts as not
        // visible here.
        val isWeightVisible = binding.thirdLabel.isVisible
        if(binding.sixthEdit.text.isNullOrEmpty() || isWeightVisible){
            binding.firstLabel.isEnabled = false
            return
        }
        if(binding.checkBox.isChecked) {
            // secondLabel is the dimension tip from updateDimensionTip, and either its minimum or
            // its maximum message blocks the button.
            if (binding.secondLabel.isVisible) {
                binding.firstLabel.isEnabled = false
                return
            }
            if (binding.thirdEdit.text.isNullOrEmpty()) {
                binding.firstLabel.isEnabled = false
                return
            }
            if (binding.firstEdit.text.isNullOrEmpty()) {
                binding.firstLabel.isEnabled = false
                return
            }
            if (binding.secondEdit.text.isNullOrEmpty()) {
                binding.firstLabel.isEnabled = false
                return
            }
        }
        binding.firstLabel.isEnabled = true
    }
    companion object{
        /**
         * Empty fields count as -1.0 and so trip neither rule. Any value above 21.0 shows the
         * maximum tip. Otherwise any value equal to 0.0 shows the minimum tip, and otherwise the
         * tip is hidden. The maximum check wins, so 22 in one field and 0 in another show only the
         * maximum tip.
         */
        fun updateDimensionTip(adapter: SendShipmentAdapter,binding: EditFormBinding) {
            val widthValue = binding.thirdEdit.text?.toString()?.takeIf { it.isNotEmpty() }?.toDouble() ?: -1.0
            val heightValue = binding.secondEdit.text?.toString()?.takeIf { it.isNotEmpty() }?.toDouble() ?: -1.0
            val lengthValue = binding.firstEdit.text?.toString()?.takeIf { it.isNotEmpty() }?.toDouble() ?: -1.0
            // The limit is strict: 21 passes and 21.5 shows the maximum tip.
            if(widthValue > 21.0 || heightValue > 21.0 || lengthValue > 21.0){
                binding.secondLabel.isVisible = true
                binding.secondLabel.text = AppUtils.getStringRes(R.string.send_shipment_maximum_dimension_tip)
                return
            }
            if(widthValue == 0.0 || heightValue == 0.0 || lengthValue == 0.0){
                binding.secondLabel.isVisible = true
                binding.secondLabel.text = AppUtils.getStringRes(R.string.send_shipment_minimum_dimension_tip)
            }else{
                // isInvisible keeps the label's layout space, so the form does not shift when the
                // tip toggles.
                binding.secondLabel.isInvisible = true
            }
        }
    }
}
