/*
 * Lets the user enter a package weight and checks it live against a range of 1 to 70, in the unit
 * given by weight_unit_text. The view is its own TextWatcher: beforeTextChanged records the old
 * length, and onTextChanged updates the tip, the text color and onInputValidStateChanged. Watchers
 * are registered on attach and removed on detach, and a WeightEntity passed to the constructor
 * prefills the field on attach. getWeight reads and range-checks the field separately whenever a
 * caller needs the value.
 */
package app.ship.checkout.input

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isVisible

import app.ui.binding.EditTextBinding as LayoutPackageWdightViewBinding
import app.core2.AppUtils

import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.state.WeightEntity

class WeightInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val weight: WeightEntity? = null
) : LinearLayout(context, attrs, defStyleAttr), TextWatcher {

    val binding = LayoutPackageWdightViewBinding.inflate(LayoutInflater.from(context))

    /**
     * A maxDecimals above 0 also makes onAttachedToWindow choose the decimal number input type.
     */
    private val decimalWatcher = DecimalInputWatcher(maxDecimals = 1)

    private var previousLength = 0

    /**
     * The "70" and "1" formatted into these tips must stay in step with the limits checked in
     * onTextChanged and getWeight.
     */
    private val largeErrorText =
        AppUtils.getStringFormatted(
            R.string.weight_large_error_tips_text,
            "70",
            AppUtils.getStringRes(R.string.weight_unit_text)
        )

    private val smallErrorText =
        AppUtils.getStringFormatted(
            R.string.weight_small_error_tips_text,
            "1",
            AppUtils.getStringRes(R.string.weight_unit_text)
        )

    private val emptyText = AppUtils.getStringRes(R.string.weight_empty_tips_text)

    var onInputValidStateChanged: ((Boolean) -> Unit)? = null

    init {
        // -1 is MATCH_PARENT for both sides; the binding is inflated without a parent, so its root
        // is added here.
        addView(binding.root, ViewGroup.LayoutParams(-1, -1))

        postDelayed(FocusWeightRunnable(this), 400)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Recorded before each edit so that an emptied field can tell whether text was just
        // deleted; for example, deleting "5" leaves previousLength at 1 and shows the empty tip.
        previousLength = s?.length ?: 0
    }

    /**
     * Returns a WeightEntity only for parsed values greater than 0 and at most 70; empty or
     * unparseable text becomes 0 and returns null, as does 70.5.
     */
    fun getWeight(): WeightEntity? {
        val weightVal =
            AppUtils.getEditTextValue(binding.weightEt, true).toFloatOrNull() ?: 0f

        return when {
            weightVal <= 0 -> {
                null
            }

            weightVal <= 70 -> {
                WeightEntity(weightVal)
            }

            else -> {
                null
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.weightEt.run {
            addTextChangedListener(this@WeightInputView)

            decimalWatcher.editText = this

            if (decimalWatcher.maxDecimals > 0) {
                inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else {
                inputType = InputType.TYPE_CLASS_NUMBER
            }

            // Removing the watcher before adding it keeps it from being registered twice if the
            // view is attached again.
            removeTextChangedListener(decimalWatcher)
            addTextChangedListener(decimalWatcher)

            AppUtils.setEditTextAndSelectEnd(this, weight?.value?.toString().orEmpty())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        binding.weightEt.removeTextChangedListener(this)

        decimalWatcher.run {
            // Clearing editText drops the watcher's reference to the field once the view is
            // detached.
            editText?.removeTextChangedListener(this)
            editText = null
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val helperTv = binding.weightTipsTv
        val inputEt = binding.weightEt
        val weightVal = s?.toString().orEmpty()
        when {
            weightVal.isEmpty() -> {
                helperTv.text = emptyText
                if (previousLength != 0) {
                    helperTv.isVisible = true
                }
                onInputValidStateChanged?.invoke(false)
            }

            else -> {
                // Unparseable text such as "." becomes 0 and gets the small-value tip.
                val weight = weightVal.toFloatOrNull() ?: 0f

                when {
                    weight < 1 -> {
                        helperTv.text = smallErrorText
                        helperTv.isVisible = true

                        onInputValidStateChanged?.invoke(false)
                    }

                    else -> {
                        val valid = weight <= 70
                        helperTv.text = largeErrorText
                        helperTv.isVisible = !valid

                        when {
                            valid -> {
                                inputEt.setTextColor(AppUtils.getColorRes(R.color.black))
                            }

                            else -> {
                                inputEt.setTextColor(AppUtils.getColorRes(R.color.color_warning))
                            }
                        }

                        // Unlike the dimension watchers, this reports the range check alone,
                        // without reading getWeight.
                        onInputValidStateChanged?.invoke(valid)
                    }
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
