/*
 * Checks the width field of a DimensionInputView as text changes, setting the tip text, tip
 * visibility and text color, and calling onInputValidStateChanged. Empty text and values below 1
 * always report false. Values of 1 or more are colored by the 21 limit, and they report whether
 * getDimension() on the whole view is non-null.
 */
package app.ship.checkout.input

import androidx.core.view.isVisible
import app.base.ui.text.SimpleTextWatcher
import app.ship.checkout.input.DimensionInputView.DimensionType
import com.normebex.NormeBex.R
import app.core2.AppUtils

class WidthValidationWatcher(private val dimensionView: DimensionInputView) : SimpleTextWatcher() {

    /**
     * Updated only in the 1-or-more branch, so clearing a field that never held such a value
     * leaves the empty tip hidden.
     */
    private var previousLength = 0

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val widthTipTv = dimensionView.binding.widthTipsTv
        val widthVal = s.toString()
        when {
            widthVal.isEmpty() -> {
                widthTipTv.text = DimensionInputView.getEmptyTipText(dimensionView, DimensionType.WIDTH)
                if (previousLength > 0) {
                    widthTipTv.isVisible = true
                }
                dimensionView.onInputValidStateChanged?.invoke(false)
            }

            else -> {
                // Unparseable or overflowing input becomes 0 and is treated as below the minimum.
                val width = widthVal.toIntOrNull() ?: 0

                when {
                    width < 1 -> {
                        widthTipTv.text = DimensionInputView.getSizeErrorTip(
                            dimensionView,
                            DimensionType.WIDTH,
                            false
                        )
                        widthTipTv.isVisible = true

                        dimensionView.onInputValidStateChanged?.invoke(false)
                    }

                    else -> {
                        // For example, "22" is invalid: the tip becomes visible and the text turns
                        // the warning color, while "5" hides the tip.
                        val valid = width <= 21
                        widthTipTv.text = DimensionInputView.getSizeErrorTip(
                            dimensionView,
                            DimensionType.WIDTH,
                            true
                        )
                        widthTipTv.isVisible = !valid

                        val widthEt = dimensionView.binding.widthEt

                        when {
                            valid -> widthEt.setTextColor(AppUtils.getColorRes(R.color.black))
                            else -> widthEt.setTextColor(AppUtils.getColorRes(R.color.color_warning))
                        }

                        previousLength = s.length

                        dimensionView.onInputValidStateChanged?.invoke(dimensionView.getDimension() != null)
                    }
                }
            }
        }
    }

}
