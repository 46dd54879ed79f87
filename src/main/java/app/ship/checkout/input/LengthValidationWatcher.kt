/*
 * Checks the length field of a DimensionInputView on every edit, updating its tip text, tip
 * visibility and text color, and reporting validity through onInputValidStateChanged. Empty text
 * and values below 1 always report false. For values of 1 or more, the 21 limit sets the tip and
 * color, and the reported state is whether the whole view's getDimension() is non-null.
 */
package app.ship.checkout.input

import androidx.core.view.isVisible
import app.base.ui.text.SimpleTextWatcher
import app.ship.checkout.input.DimensionInputView.DimensionType
import com.normebex.NormeBex.R
import app.core2.AppUtils

class LengthValidationWatcher(private val dimensionView: DimensionInputView) : SimpleTextWatcher() {

    /**
     * Set only when a value of at least 1 is processed, so the empty tip becomes visible only
     * after such a value was typed and then cleared.
     */
    private var previousLength = 0

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val lengthTipTv = dimensionView.binding.lengthTipsTv
        val lengthVal = s.toString()

        when {
            lengthVal.isEmpty() -> {
                lengthTipTv.text = DimensionInputView.getEmptyTipText(dimensionView, DimensionType.LENGTH)
                if (previousLength > 0) {
                    lengthTipTv.isVisible = true
                }

                dimensionView.onInputValidStateChanged?.invoke(false)
            }

            else -> {
                // Text that does not parse as an Int, such as "1.5" or an overflowing number,
                // becomes 0 and shows the below-1 error tip.
                val length = lengthVal.toIntOrNull() ?: 0

                when {
                    length < 1 -> {
                        lengthTipTv.text = DimensionInputView.getSizeErrorTip(
                            dimensionView,
                            DimensionType.LENGTH,
                            false
                        )
                        lengthTipTv.isVisible = true

                        dimensionView.onInputValidStateChanged?.invoke(false)
                    }

                    else -> {
                        // For example, "30" fails this check and turns the field the warning
                        // color, while "21" is the largest value shown as valid.
                        val valid = length <= 21
                        lengthTipTv.text = DimensionInputView.getSizeErrorTip(
                            dimensionView,
                            DimensionType.LENGTH,
                            true
                        )
                        lengthTipTv.isVisible = !valid

                        val lengthEt = dimensionView.binding.lengthEt

                        when {
                            valid -> lengthEt.setTextColor(AppUtils.getColorRes(R.color.black))
                            else -> lengthEt.setTextColor(AppUtils.getColorRes(R.color.color_warning))
                        }

                        previousLength = s.length

                        dimensionView.onInputValidStateChanged?.invoke(dimensionView.getDimension() != null)
                    }
                }
            }
        }

    }
}
