/*
 * A vertical multi-line text field that pairs an inflated edit text with a "length/maxLength"
 * counter view and styles itself from a state value. Styled attributes set the drawables, colors
 * and input settings once in init. After that, the layout registers itself as the edit text's text
 * watcher and focus listener. Each text change refreshes the counter and is forwarded to
 * textWatchers. Each focus or enabled change recomputes the state in refreshState, and setState
 * turns it into a background and text color through applyStateStyle. A keyboard helper is attached
 * when the view joins a window and removed from its view's tree observer on detach.
 */
package com.normebex.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.normebex.NormeBex.R

import lib.common.ui.databinding.MultiInputLayoutBinding
import app.base.ui.keyboard.InputKeyboardHelper
import lib.common.ui.widget.EditTextTouchListener
import lib.common.ui.widget.InputStateOwner
import lib.common.ui.widget.MultiInputState
import lib.common.util.dimenOf
import lib.common.util.stringOf
import lib.common.util.textOf

class MultiInputLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle), View.OnFocusChangeListener, InputStateOwner {

    companion object {
        const val DEFAULT_INT = 0
    }

    // Inflated on first use, which happens when inputEditText is initialized below, so the child
    // views exist before the init block runs.
    private val viewBinding: MultiInputLayoutBinding by lazy {
        MultiInputLayoutBinding.inflate(LayoutInflater.from(context), this)
    }
    // Lazy, so it is built on the first attach; the lambda reads inputParentId each time it is
    // called, so later setInputParentId calls are seen.
    private val inputKeyboardHelper: InputKeyboardHelper by lazy { InputKeyboardHelper(inputEditText, this) { inputParentId } }

    private val inputEditText: EditText = viewBinding.inputEt
    private val tipsTextView: TextView = viewBinding.tipsTv
    // Outside listeners; the layout's own text and focus callbacks forward every event to each of
    // them.
    private val textWatchers = mutableSetOf<TextWatcher>()
    private val focusChangeListeners = mutableSetOf<View.OnFocusChangeListener>()

    // When false, refreshState leaves the state alone, and only setState changes it.
    private var autoUpdateState = true
    // Denominator of the counter and, unless textOverInput is on, the limit of the edit text's
    // length filter.
    private var maxLength = 200
    private var minHeight: Int
    private var normalDrawable: Drawable?
    private var selectedDrawable: Drawable?
    private var errorDrawable: Drawable?
    private var disabledDrawable: Drawable?
    private var normalTextColor: Int
    private var selectedTextColor: Int
    private var errorTextColor: Int
    private var disabledTextColor: Int
    private var textOverInput = false
    // Starts at Normal; applyStateStyle maps each value to one drawable and one text color.
    private var state: MultiInputState = MultiInputState.Normal
    private var hintTextColor = 0
    private var autoHeight = false
    private var tipsOverTextColor = 0
    private var tipsTextColor = 0
    // Stays -1 when the attribute is absent.
    private var inputParentId = -1

    // Settings go through the public setters, so each one also updates the edit text or the
    // counter view; the attribute array is recycled only after the last read.
    init {
        minHeight = context.resources.getDimension(R.dimen.dp_120).toInt()
        val array = context.obtainStyledAttributes(attrs, R.styleable.MultiInputLayout)
        normalDrawable = array.getDrawable(12)
            ?: AppCompatResources.getDrawable(context, R.drawable.single_input_normal_drawable)
        selectedDrawable = array.getDrawable(14)
            ?: AppCompatResources.getDrawable(context, R.drawable.single_input_selected_drawable)
        errorDrawable = array.getDrawable(4)
            ?: AppCompatResources.getDrawable(context, R.drawable.single_input_selected_drawable)
        disabledDrawable = array.getDrawable(2)
            ?: AppCompatResources.getDrawable(context, R.drawable.single_input_disabled_drawable)
        normalTextColor = array.getColor(13,
            ContextCompat.getColor(context, R.color.foreground_primary_color))
        selectedTextColor = array.getColor(15,
            ContextCompat.getColor(context, R.color.foreground_primary_color))
        errorTextColor = array.getColor(5,
            ContextCompat.getColor(context, R.color.foreground_primary_color))
        disabledTextColor = array.getColor(3,
            ContextCompat.getColor(context, R.color.foreground_disable_color))
        setHintTextColor(array.getColor(7,
            ContextCompat.getColor(context, R.color.foreground_quaternary_color)))
        setTipsTextColor(array.getColor(20,
            ContextCompat.getColor(context, R.color.foreground_quaternary_color)))
        setTipsOverTextColor(array.getColor(19,
            ContextCompat.getColor(context, R.color.normal_state_danger_color)))
        setInputType(array.getInt(10, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE))
        setImeOptions(array.getInt(8, EditorInfo.IME_ACTION_NONE))
        setText(array.getString(16))
        setHintText(array.getString(6))
        setMaxLength(array.getInt(11, 200))
        setTextOverInput(array.getBoolean(17, false))
        setTipsEnabled(array.getBoolean(18, true))
        autoUpdateState = array.getBoolean(1, true)
        setAutoHeight(array.getBoolean(0, false))
        inputParentId = array.getResourceId(9, -1)
        array.recycle()

        // Listeners are registered after the attribute setters, so the setText call above is
        // neither forwarded to textWatchers nor passed through onTextChanged.
        orientation = VERTICAL
        val padding = dimenOf(context, R.dimen.dp_12).toInt()
        setPadding(padding, padding, padding, padding)
        inputEditText.addTextChangedListener(this)
        inputEditText.onFocusChangeListener = this

        minimumHeight = minHeight
        applyStateStyle()
        // With tips shown and the text within the limit, this resets the counter color to
        // tipsTextColor; the tips color setters above left it at the over-limit color.
        updateTipsText()

        inputEditText.setOnTouchListener(EditTextTouchListener)
    }

    // Inside viewBinding.apply, background resolves to this layout's own background, because the
    // binding has no such property; the text color goes to the edit text.
    fun applyStateStyle() {
        val (bg, textColor) = when (state) {
            MultiInputState.Normal -> normalDrawable to normalTextColor
            MultiInputState.Selected -> selectedDrawable to selectedTextColor
            MultiInputState.Error -> errorDrawable to errorTextColor
            MultiInputState.Disabled -> disabledDrawable to disabledTextColor
        }
        viewBinding.apply {
            background = bg
            inputEt.setTextColor(textColor)
        }
    }

    override fun afterTextChanged(s: Editable) {
        textWatchers.forEach { it.afterTextChanged(s) }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        textWatchers.forEach { it.beforeTextChanged(s, start, count, after) }
    }

    // Focusability is forced on first because requestFocus fails for a view that cannot take
    // focus; showSoftInput then targets the focused edit text.
    fun showKeyboard() {
        val view: View = inputEditText
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        inputMethodManager.showSoftInput(view, 0)
    }

    // Error is never chosen here. It comes only from setState, and the next focus or enabled
    // change replaces it while autoUpdateState is on. For example, enabled and focused gives
    // Selected, and disabled gives Disabled whatever the focus.
    fun refreshState() {
        if (!autoUpdateState) return
        setState(if (isEnabled && inputEditText.hasFocus()) {
            MultiInputState.Selected
        } else if (isEnabled && !inputEditText.hasFocus()) {
            MultiInputState.Normal
        } else {
            MultiInputState.Disabled
        })
    }

    // Shows "length/maxLength"; once the length exceeds maxLength it is drawn in the over-limit color.
    fun updateTipsText() {
        // Nothing is written while the counter is hidden; a null text counts as length 0.
        if (!getTipsEnabled()) return
        val length = getText()?.length ?: 0
        if (length <= maxLength) {
            tipsTextView.setTextColor(tipsTextColor)
            tipsTextView.text = "$length/$maxLength"
        } else {
            // Example: 205 characters with maxLength 200 give "205/200", with characters 0 to 3 in
            // tipsOverTextColor and 3 to 7 in tipsTextColor.
            val current = length.toString()
            val end = "/$maxLength"
            val text = SpannableStringBuilder("$current$end").apply {
                setSpan(
                    ForegroundColorSpan(tipsOverTextColor), 0, current.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(ForegroundColorSpan(tipsTextColor), current.length,
                    current.length + end.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            tipsTextView.text = text
        }
    }

    fun getAutoHeight(): Boolean {
        return autoHeight
    }

    fun getAutoUpdateState(): Boolean {
        return autoUpdateState
    }

    fun getEditText(): EditText {
        return inputEditText
    }

    fun getHintText(): String? {
        return inputEditText.hint?.toString()
    }

    fun setHintText(hint: String?) {
        inputEditText.hint = hint
    }

    fun getHintTextColor(): Int {
        return hintTextColor
    }

    fun setHintTextColor(color: Int) {
        this.hintTextColor = color
        inputEditText.setHintTextColor(color)
    }

    fun getImeOptions(): Int {
        return inputEditText.imeOptions
    }

    fun setImeOptions(options: Int) {
        inputEditText.imeOptions = options
    }

    fun getInputParentId(): Int {
        return inputParentId
    }

    fun getInputType(): Int {
        return inputEditText.inputType
    }

    fun setInputType(type: Int) {
        inputEditText.inputType = type
    }

    fun getMaxLength(): Int {
        return maxLength
    }

    fun getMinHeight(): Int {
        return minHeight
    }

    fun getState(): MultiInputState {
        return state
    }

    fun getText(): String? {
        return inputEditText.text?.toString()
    }

    // The selection is moved to the end on every set, including text from attributes or restored
    // state.
    fun setText(text: String?) {
        inputEditText.setText(text)
        inputEditText.setSelection(textOf(inputEditText).length)
    }

    fun getTextOverInput(): Boolean {
        return textOverInput
    }

    // Visibility is the only record of this setting; no separate flag is kept.
    fun getTipsEnabled(): Boolean {
        return tipsTextView.visibility == View.VISIBLE
    }

    fun getTipsOverTextColor(): Int {
        return tipsOverTextColor
    }

    fun getTipsTextColor(): Int {
        return tipsTextColor
    }

    fun getTipsTextView(): TextView {
        return tipsTextView
    }

    fun setHintText(resId: Int) {
        setHintText(stringOf(context, resId))
    }

    fun setText(resId: Int) {
        setText(stringOf(context, resId))
    }

    // requestLayout makes onMeasure run again, so the new setting takes effect.
    fun setAutoHeight(autoHeight: Boolean) {
        this.autoHeight = autoHeight
        requestLayout()
    }

    fun setAutoUpdateState(enabled: Boolean) {
        this.autoUpdateState = enabled
    }

    // Calling setTextOverInput with the current flag rebuilds the length filter for the new limit
    // and refreshes the counter.
    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
        setTextOverInput(textOverInput)
    }

    fun setMinHeight(height: Int) {
        this.minHeight = height
        requestLayout()
    }

    fun setInputParentId(id: Int) {
        this.inputParentId = id
    }

    fun setState(value: MultiInputState) {
        this.state = value
        applyStateStyle()
    }

    // A limit of Int.MAX_VALUE lets input run past maxLength, and the counter then shows the
    // excess in the over-limit color. Otherwise the filter stops input at maxLength.
    fun setTextOverInput(enabled: Boolean) {
        this.textOverInput = enabled
        inputEditText.filters = if (enabled) {
            arrayOf(InputFilter.LengthFilter(Int.MAX_VALUE))
        } else {
            arrayOf(InputFilter.LengthFilter(maxLength))
        }
        updateTipsText()
    }

    // Showing the counter again does not rewrite it; it is updated on the next text change or the
    // next setMaxLength or setTextOverInput call.
    fun setTipsEnabled(enabled: Boolean) {
        tipsTextView.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    // The color set here lasts only until updateTipsText next runs, because that method sets its
    // own colors.
    fun setTipsOverTextColor(color: Int) {
        this.tipsOverTextColor = color
        tipsTextView.setTextColor(color)
    }

    fun setTipsTextColor(color: Int) {
        this.tipsTextColor = color
        tipsTextView.setTextColor(color)
    }

    // The first attach creates the lazy helper.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        inputKeyboardHelper.attach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the helper from the observed view's tree observer stops layout callbacks after
        // detach. A null attachedView means there is nothing to remove.
        val helper = inputKeyboardHelper
        val attachedView = helper.attachedView
        if (attachedView != null) {
            attachedView.viewTreeObserver.removeOnGlobalLayoutListener(helper)
            helper.attachedView = null
        }
    }

    // Registered only on the edit text, so each listener receives the edit text as the view.
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        refreshState()
        for (focusChange in focusChangeListeners) {
            focusChange.onFocusChange(inputEditText, hasFocus)
        }
    }

    // Unless the height is exact or auto height is on, the layout keeps minHeight as its height.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && !autoHeight) {
            // The new height applies when the parent measures again, which assigning layoutParams
            // requests; this pass still uses heightMeasureSpec.
            val lp = layoutParams
            lp.height = minHeight
            layoutParams = lp
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    // Reads the keys written by onSaveInstanceState; state, maxLength and colors are not saved.
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        super.onRestoreInstanceState(bundle?.getParcelable("superState"))
        setText(bundle?.getString("text"))
        setHintText(bundle?.getString("hintText"))
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("superState", super.onSaveInstanceState())
        bundle.putString("text", getText())
        bundle.putString("hintText", getHintText())
        return bundle
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        updateTipsText()
        textWatchers.forEach { it.onTextChanged(s, start, before, count) }
    }

    // Returning true for every event keeps the gesture with this layout so ACTION_UP arrives; taps
    // the edit text does not consume then focus it and open the keyboard.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            showKeyboard()
        }
        return true
    }

    // super runs first so refreshState reads the new isEnabled value.
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        inputEditText.isEnabled = enabled
        refreshState()
    }

    // Any value other than VERTICAL throws; init sets VERTICAL.
    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)
        if (orientation != VERTICAL)
            throw IllegalArgumentException("only support VERTICAL")
    }


}
