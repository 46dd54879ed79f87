package com.normebex.shopper.views.widget.wheelview

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import app.tracking.ui.choice.ChoiceLabel

/**
 * The wheel of the bottom selector sheet (WheelSelectorDialogFragment): a NumberPicker that shows
 * one row per data item, its ChoiceLabel label (toString for other items).
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {

    interface OnItemSelectedListener<T> {
        fun onItemSelected(wheelView: WheelView, data: T, position: Int)
    }

    init {
        wrapSelectorWheel = false
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * Setting the data shows its rows and selects the first one.
     */
    var data: List<Any?>? = null
        set(items) {
            field = items
            val labels = items.orEmpty().map { (it as? ChoiceLabel)?.label ?: it.toString() }
            displayedValues = null
            minValue = 0
            maxValue = maxOf(labels.size - 1, 0)
            displayedValues = if (labels.isEmpty()) arrayOf("") else labels.toTypedArray()
            value = 0
        }

    var selectedItemPosition: Int
        get() = value
        set(position) {
            value = position.coerceIn(minValue, maxValue)
        }

    /**
     * The item under the wheel's centre, or null when there is no data.
     */
    val selectedItemData: Any?
        get() = data?.getOrNull(value)

    /**
     * The listener hears each row the user scrolls to, with that row's item.
     */
    fun setOnItemSelectedListener(listener: OnItemSelectedListener<*>?) {
        @Suppress("UNCHECKED_CAST")
        val typed = listener as OnItemSelectedListener<Any?>?
        setOnValueChangedListener(if (typed == null) null else OnValueChangeListener { _, _, position ->
            val items = data
            if (items != null && position < items.size) {
                typed.onItemSelected(this, items[position], position)
            }
        })
    }
}
