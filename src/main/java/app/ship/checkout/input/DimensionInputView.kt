/*
 * A LinearLayout that inflates a width, length and height form, prefills it from an optional
 * DimensionEntity and reads the entries back as a DimensionEntity. The init block binds the child
 * views, schedules focusing of the width field and creates one validation watcher per field. The
 * watchers are attached in onAttachedToWindow before the prefill is written, so the prefilled text
 * passes through them too, and they are removed on detach. The companion builds the empty-field
 * and out-of-range tip strings, using the same bounds of 1 and 21 that getDimension checks.
 */
package app.ship.checkout.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.core2.AppUtils
import app.ui.binding.FormScrollBinding
import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.state.DimensionEntity
import java.util.Locale

class DimensionInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    int: Int = 0,
    DimensionEntity: DimensionEntity? = null
) :
    LinearLayout(context, attributeSet, int as Int) {
    val binding: FormScrollBinding
    /**
     * Prefill values, read only in onAttachedToWindow and never updated from user input.
     */
    private val dimension: DimensionEntity? = DimensionEntity


    private val heightWatcher: HeightValidationWatcher
    private val lengthWatcher: LengthValidationWatcher
    private val widthWatcher: WidthValidationWatcher


    var onInputValidStateChanged: ((Boolean) -> Unit)? = null
    /**
     * Blank or non-integer text counts as 0. An entity is returned only when all three values lie
     * in 1..21; for example, width 10, length 0 and height 5 give null because the length is out
     * of range.
     */
    public fun getDimension(): DimensionEntity? {
        val width = AppUtils.getEditTextValue(this.binding.dimensionWidthEt, true).toIntOrNull() ?: 0
        val length = AppUtils.getEditTextValue(this.binding.dimensionLengthEt, true).toIntOrNull() ?: 0
        val height = AppUtils.getEditTextValue(this.binding.dimensionHeightEt, true).toIntOrNull() ?: 0
        return if (isInRange(width, 1, 21) && isInRange(length, 1, 21) && isInRange(height, 1, 21))
            DimensionEntity(width, length, height)
        else
            null
    }

    /**
     * Inclusive at both ends, so 1 and 21 are accepted.
     */
    fun isInRange(value: Int, start: Int, end: Int): Boolean {
        return start <= value && value <= end
    }

    /**
     * A field with no prefill value is set to empty text, and each field's cursor is placed at its
     * end.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.dimensionWidthEt.addTextChangedListener(widthWatcher)
        binding.dimensionLengthEt.addTextChangedListener(lengthWatcher)
        binding.dimensionHeightEt.addTextChangedListener(heightWatcher)
        AppUtils.setEditTextAndSelectEnd(
            binding.dimensionWidthEt,
            dimension?.width?.toString() ?: ""
        )
        AppUtils.setEditTextAndSelectEnd(
            binding.dimensionLengthEt,
            dimension?.length?.toString() ?: ""
        )
        AppUtils.setEditTextAndSelectEnd(
            binding.dimensionHeightEt,
            dimension?.height?.toString() ?: ""
        )
    }

    /**
     * The same watcher instances are removed here, so a later re-attach doesn't register duplicate
     * listeners on the fields.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.dimensionWidthEt.removeTextChangedListener(widthWatcher)
        binding.dimensionLengthEt.removeTextChangedListener(lengthWatcher)
        binding.dimensionHeightEt.removeTextChangedListener(heightWatcher)
    }


    init {
        // The layout is inflated without a parent and added to this view further down.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_package_dimension_view, null, false)
        // Each child view is looked up by ID, and a missing one throws with its resource name.
        val emailEditText = view.findViewById<EditText>(R.id.dimension_height_et) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.dimension_height_et)))
        val emailInputLayout = view.findViewById<LinearLayout>(R.id.dimension_height_ll) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.dimension_height_ll)))
        val nameEditText = view.findViewById<EditText>(R.id.dimension_length_et) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.dimension_length_et)))
        val nameInputLayout = view.findViewById<LinearLayout>(R.id.dimension_length_ll) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.dimension_length_ll)))
        val passwordEditText = view.findViewById<EditText>(R.id.dimension_width_et) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.dimension_width_et)))
        val passwordInputLayout = view.findViewById<LinearLayout>(R.id.dimension_width_ll) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.dimension_width_ll)))
        val stringDescriptionTextView = view.findViewById<TextView>(R.id.height_tips_tv) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.height_tips_tv)))
        val stringInputDescriptionTextView =
            view.findViewById<TextView>(R.id.length_tips_tv) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.length_tips_tv)))
        val stringTypeTextView = view.findViewById<TextView>(R.id.width_tips_tv) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.width_tips_tv)))
        // The layout's root is cast to NestedScrollView, so it must be of that type.
        this.binding = FormScrollBinding((view  as NestedScrollView),
            emailEditText,
            emailInputLayout,
            nameEditText,
            nameInputLayout,
            passwordEditText,
            passwordInputLayout,
            stringDescriptionTextView,
            stringInputDescriptionTextView,
            stringTypeTextView)
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, applied to both width and height.
        addView(view, ViewGroup.LayoutParams(-1, -1))
        // The width field is focused and the keyboard shown 500 ms after construction.
        postDelayed(FocusWidthRunnable(this), 500L)
        // The watchers are created in init, so they exist before onAttachedToWindow adds them.
        this.widthWatcher = WidthValidationWatcher(this)
        this.lengthWatcher = LengthValidationWatcher(this)
        this.heightWatcher = HeightValidationWatcher(this)

    }

    companion object {


        /**
         * Fills the shared empty-field template with the localized name of the given dimension;
         * the view argument is not read.
         */
        @JvmStatic
        public fun getEmptyTipText(view: DimensionInputView, type: DimensionType): String {
            return when (type) {
                DimensionType.WIDTH -> AppUtils.getStringFormatted(
                    R.string.dimension_empty_tips_text,
                    AppUtils.getStringRes(R.string.dimension_width_text)
                )

                DimensionType.LENGTH -> AppUtils.getStringFormatted(
                    R.string.dimension_empty_tips_text,
                    AppUtils.getStringRes(R.string.dimension_length_text)
                )

                DimensionType.HEIGHT -> AppUtils.getStringFormatted(
                    R.string.dimension_empty_tips_text,
                    AppUtils.getStringRes(R.string.dimension_height_text)
                )

            }
        }

        /**
         * Chooses the large or small template and fills it with the dimension name, lowercased in
         * the default locale, and the formatted bound. For example, WIDTH with largeSizeErrorTip
         * true gives the large template with the width name and 21.
         */
        @JvmStatic
        public fun getSizeErrorTip(view: DimensionInputView, type: DimensionType, largeSizeErrorTip: Boolean): String {
            val maxValue = AppUtils.getStringFormatted(R.string.dimension_format_text, 21)
            val minValue = AppUtils.getStringFormatted(R.string.dimension_format_text, 1)
            var propertyName = when (type) {
                DimensionType.WIDTH -> R.string.dimension_width_text
                DimensionType.LENGTH -> R.string.dimension_length_text
                DimensionType.HEIGHT -> R.string.dimension_height_text
            }
            val title = AppUtils.getStringRes(propertyName).lowercase(Locale.getDefault())


            return if (largeSizeErrorTip) {
                AppUtils.getStringFormatted(R.string.dimension_large_error_tips_text, title, maxValue)
            } else {
                AppUtils.getStringFormatted(R.string.dimension_small_error_tips_text, title, minValue)
            }
        }


    }

    /**
     * Selects which field a tip string refers to.
     */
    enum class DimensionType {
        WIDTH, LENGTH, HEIGHT
    }


}
