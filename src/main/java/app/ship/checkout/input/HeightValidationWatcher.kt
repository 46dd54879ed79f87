/*
 * Checks the height field of a DimensionInputView as the user types, setting its tip text, tip
 * visibility and text color, and reporting validity through the view's onInputValidStateChanged
 * callback. Empty input and values below 1 always report false. Values of 1 or more report whether
 * the view's getDimension() is non-null, so the result can depend on the other fields as well.
 */
package app.ship.checkout.input

import androidx.core.view.isVisible
import app.base.ui.text.SimpleTextWatcher
import app.ship.checkout.input.DimensionInputView.DimensionType
import com.normebex.NormeBex.R
import app.core2.AppUtils

class HeightValidationWatcher(private val dimensionView: DimensionInputView) : SimpleTextWatcher() {

    /**
     * Length of the last text that reached the 1-or-more branch; it stays 0 until such a value is
     * entered, so a field that was never filled does not show the empty tip.
     */
    private var previousLength = 0

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val heightTipTv = dimensionView.binding.heightTipsTv
        val heightVa = s.toString()
        when {
            heightVa.isEmpty() -> {
                heightTipTv.text = DimensionInputView.getEmptyTipText(dimensionView, DimensionType.HEIGHT)
                if (previousLength > 0) {
                    heightTipTv.isVisible = true
                }
                dimensionView.onInputValidStateChanged?.invoke(false)
            }

            else -> {
                // Non-numeric or overflowing text, such as "abc" or "99999999999", becomes 0 and
                // falls into the below-1 branch.
                val height = heightVa.toIntOrNull() ?: 0

                when {
                    height < 1 -> {
                        heightTipTv.text = DimensionInputView.getSizeErrorTip(
                            dimensionView,
                            DimensionType.HEIGHT,
                            false
                        )
                        heightTipTv.isVisible = true

                        dimensionView.onInputValidStateChanged?.invoke(false)
                    }

                    else -> {
                        // For example, "25" gives valid false, which shows the tip and the warning
                        // color, while "12" hides the tip and turns the text black.
                        val valid = height <= 21
                        heightTipTv.text = DimensionInputView.getSizeErrorTip(
                            dimensionView,
                            DimensionType.HEIGHT,
                            true
                        )
                        heightTipTv.isVisible = !valid

                        val heightEt = dimensionView.binding.heightEt

                        when {
                            valid -> heightEt.setTextColor(AppUtils.getColorRes(R.color.black))
                            else -> heightEt.setTextColor(AppUtils.getColorRes(R.color.color_warning))
                        }

                        previousLength = s.length

                        dimensionView.onInputValidStateChanged?.invoke(dimensionView.getDimension() != null)
                    }
                }
            }
        }
    }

}
