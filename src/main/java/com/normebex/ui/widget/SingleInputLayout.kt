/*
 * A vertical input widget that wraps an EditText with a background box, a row of icon menu buttons
 * and a tips line beneath it. Style follows an InputState: updateState derives the state from tips
 * text, enabled flags and focus, and the state setter restyles the background and text colour.
 * Text changes, focus changes, enabling and tips updates all feed back into updateState and
 * updateMenuVisibility. Menu buttons are inflated by refreshMenuItems, and later visibility and
 * icon updates look them up by position. Text, hint and tips survive recreation through a Bundle
 * built in onSaveInstanceState.
 */
package com.normebex.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.KeyListener
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import app.base.ui.databinding.LayoutSingleInputViewBinding
import app.base.ui.keyboard.InputKeyboardHelper
import lib.common.ui.widget.MultiInputState as InputState
import android.text.TextWatcher as SimpleTextWatcher
import app.base.util.ViewUtils
import lib.app.common.view.click.ThrottledClickListener as DoubleClickProtectListener
import com.normebex.NormeBex.R

/**
 * Input layout with an edit text, a tips text and a row of menu icons.
 */
open class SingleInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr),
    View.OnFocusChangeListener,
    SimpleTextWatcher {

    // inflates the merge layout into this view and binds its children
    private val viewBinding: LayoutSingleInputViewBinding by lazy {
        // Each required child is looked up in turn, and missingId is advanced before each lookup,
        // so the exception names the first id that was not found.
        ViewUtils.layoutInflater(this).inflate(R.layout.layout_single_input_view, this)
        var missingId = R.id.input_et
        val inputEt = findViewById<EditText>(R.id.input_et)
        if (inputEt != null) {
            missingId = R.id.input_layout
            val inputLayout = findViewById<LinearLayout>(R.id.input_layout)
            if (inputLayout != null) {
                missingId = R.id.menu_layout
                val menuLayout = findViewById<LinearLayout>(R.id.menu_layout)
                if (menuLayout != null) {
                    missingId = R.id.tips_tv
                    val tipsTv = findViewById<TextView>(R.id.tips_tv)
                    if (tipsTv != null) {
                        return@lazy LayoutSingleInputViewBinding(this, inputEt, inputLayout, menuLayout, tipsTv)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
    /**
     * The parent id is supplied as a lambda, so the helper reads inputParentId each time it calls
     * the lambda rather than a copy taken at creation.
     */
    private val inputKeyboardHelper by lazy {
        InputKeyboardHelper(viewBinding.inputEt, viewBinding.inputLayout) { inputParentId }
    }

    /**
     * The four drawables and four text colours are read once in init, each falling back to a
     * bundled resource when the XML leaves it unset; updateStateStyle picks one pair per state.
     */
    private val normalDrawable: Drawable?
    private val selectedDrawable: Drawable?

    private val errorDrawable: Drawable?
    private val disabledDrawable: Drawable?

    @ColorInt
    private val normalTextColor: Int

    @ColorInt
    private val selectedTextColor: Int

    @ColorInt
    private val errorTextColor: Int

    @ColorInt
    private val disabledTextColor: Int

    /**
     * This initializer is the first use of viewBinding, so inflation happens while the properties
     * are set up, before the init block's setters touch the edit text or tips view.
     */
    val editText: EditText = this.viewBinding.inputEt
    val tipsTextView: TextView = viewBinding.tipsTv

    /**
     * These are sets, so adding the same listener twice registers it once; they keep insertion
     * order, which is the order the callbacks run in.
     */
    private val textWatchers = mutableSetOf<TextWatcher>()
    private val focusChangeListeners = mutableSetOf<View.OnFocusChangeListener>()
    private val menuItems = mutableListOf<MenuItem>()

    /**
     * 自动更新状态
     */
    var autoUpdateState = true

    /**
     * 是否可编辑
     */
    var inputEnabled: Boolean = true
        set(value) {
            // Disabling keeps the text visible but removes the key listener and movement method,
            // so it cannot be typed into or scrolled; enabling puts the saved pair back and clears
            // the copies. The setter does nothing when the value is unchanged, so init's default
            // true is a no-op.
            if (field != value) {
                field = value
                if (value) {
                    editText.movementMethod = savedMovementMethod
                    editText.keyListener = savedKeyListener
                    savedMovementMethod = null
                    savedKeyListener = null
                } else {
                    // The keyboard is hidden and focus cleared before editing is removed, which
                    // also moves the state off Selected through onFocusChange.
                    hideKeyboard(true)
                    savedMovementMethod = editText.movementMethod
                    savedKeyListener = editText.keyListener
                    editText.movementMethod = null
                    editText.keyListener = null
                }
                updateState()
            }
        }

    /**
     * 状态，如果autoUpdateState是false，则可使用这个外部更改状态
     */
    var state = InputState.Normal
        set(value) {
            // Restyles on every assignment, even when the value is the same as before.
            field = value
            updateStateStyle()
        }

    /**
     * 最大长度
     */
    var maxLength = -1
        set(value) {
            field = value
            // Any negative value means no limit, e.g. -1 becomes a LengthFilter of Int.MAX_VALUE.
            // The assignment replaces every existing filter on the edit text.
            val length = if (field < 0) Int.MAX_VALUE else field
            editText.filters = arrayOf(InputFilter.LengthFilter(length))
        }

    /**
     * tips是否可显示
     */
    var tipsTextEnabled = true
        set(value) {
            field = value
            updateTipsVisibility()
            updateState()
        }

    /**
     * tips是否强制单行
     */
    var tipsTextSingleLine: Boolean = false
        set(value) {
            field = value
            tipsTextView.isSingleLine = value
        }

    var tipsTextColor: Int = 0
        @ColorInt get() = field
        set(@ColorInt value) {
            field = value
            tipsTextView.setTextColor(value)
        }

    var hintTextColor: Int = 0
        @ColorInt get() = field
        set(@ColorInt value) {
            field = value
            editText.setHintTextColor(value)
        }

    var verifyRules: List<*>? = null

    var hintText: String?
        get() = editText.hint?.toString()
        set(value) {
            editText.hint = value
        }

    var text: String?
        get() = editText.text?.toString()
        set(value) {
            // After setting the text the cursor is placed at the length of the text read back
            // through ViewUtils.
            editText.setText(value)
            editText.setSelection(ViewUtils.getInputText(editText).length)
        }

    var tipsText: String?
        get() = tipsTextView.text?.toString()
        set(value) {
            // A non-empty tips text puts the state into Error through updateState, and clearing it
            // lets the state fall back.
            tipsTextView.text = value
            updateTipsVisibility()
            updateState()
        }

    var imeOptions: Int
        get() = editText.imeOptions
        set(value) {
            editText.imeOptions = value
        }

    var inputType: Int
        get() = editText.inputType
        set(value) {
            editText.inputType = value
        }

    var keyListener: KeyListener?
        get() = editText.keyListener
        set(value) {
            editText.keyListener = value
        }

    var inputParentId = NO_ID

    private var savedMovementMethod: MovementMethod? = null
    private var savedKeyListener: KeyListener? = null

    init {
        // The attributes are read by styleable index; each setter below runs its side effects, so
        // text, tips visibility and state are already applied by the end of this block.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleInputLayout)
        // 加载xml上设置的参数
        normalDrawable = typedArray.getDrawable(12)
            ?: AppCompatResources.getDrawable(context, R.drawable.single_input_normal_drawable)

        selectedDrawable = typedArray.getDrawable(14)
            ?: AppCompatResources.getDrawable(context, R.drawable.single_input_selected_drawable)

        errorDrawable = typedArray.getDrawable(3)
            ?: AppCompatResources.getDrawable(context, R.drawable.single_input_error_drawable)
        disabledDrawable = typedArray.getDrawable(1)
            ?: AppCompatResources.getDrawable(context, R.drawable.single_input_disabled_drawable)

        normalTextColor = typedArray.getColor(
            13,
            ContextCompat.getColor(context, R.color.foreground_primary_color)
        )
        selectedTextColor = typedArray.getColor(
            15,
            ContextCompat.getColor(context, R.color.foreground_primary_color)
        )
        errorTextColor = typedArray.getColor(
            4,
            ContextCompat.getColor(context, R.color.foreground_primary_color)
        )
        disabledTextColor = typedArray.getColor(
            2,
            ContextCompat.getColor(context, R.color.foreground_disable_color)
        )

        hintTextColor = typedArray.getColor(
            6,
            ContextCompat.getColor(context, R.color.foreground_quaternary_color)
        )
        tipsTextColor = typedArray.getColor(
            18,
            ContextCompat.getColor(context, R.color.normal_state_danger_color)
        )

        inputType = typedArray.getInt(10, InputType.TYPE_CLASS_TEXT)
        imeOptions = typedArray.getInt(7, EditorInfo.IME_ACTION_NONE)

        text = typedArray.getString(16)
        hintText = typedArray.getString(5)

        // tipsTextEnabled is set before tipsText, so the tips visibility computed by the tipsText
        // setter sees the XML value.
        tipsTextEnabled = typedArray.getBoolean(19, true)
        tipsText = typedArray.getString(17)
        tipsTextSingleLine = typedArray.getBoolean(20, true)

        // autoUpdateState is read after the tips setters have already called updateState, so those
        // calls run with the default true even if the XML sets it false.
        autoUpdateState = typedArray.getBoolean(0, true)
        inputEnabled = typedArray.getBoolean(8, true)

        maxLength = typedArray.getInt(11, -1)
        inputParentId = typedArray.getResourceId(9, NO_ID)

        typedArray.recycle()
        orientation = VERTICAL

        // The layout registers itself as the only watcher and focus listener on the edit text,
        // then fans events out to its own sets.
        editText.addTextChangedListener(this)
        editText.onFocusChangeListener = this
        // Every instance's edit text has the id input_et, so its own saved state would overwrite
        // another's; this layout's bundle restores the text instead.
        editText.isSaveEnabled = false
        // Applies the style for whatever state init left, because if updateState returned early
        // nothing has styled the box yet.
        updateStateStyle()
    }

    fun addOnFocusChangeListener(listener: View.OnFocusChangeListener) {
        focusChangeListeners.add(listener)
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        textWatchers.add(textWatcher)
    }

    override fun afterTextChanged(s: Editable) {
        textWatchers.forEach {
            it.afterTextChanged(s)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        textWatchers.forEach {
            it.beforeTextChanged(s, start, count, after)
        }
    }

    /**
     * Menu visibility is recomputed on every keystroke before the callers' watchers run, so
     * showCondition lambdas can depend on the current text.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        updateMenuVisibility()
        textWatchers.forEach {
            it.onTextChanged(s, start, before, count)
        }
    }

    /**
     * 根据状态更新样式
     */
    fun updateStateStyle() {
        val bg: Drawable?
        val textColor: Int
        // An exhaustive when over the four states; adding a state to InputState needs a branch
        // here.
        when (state) {
            InputState.Normal -> {
                bg = normalDrawable
                textColor = normalTextColor
            }
            InputState.Selected -> {
                bg = selectedDrawable
                textColor = selectedTextColor
            }
            InputState.Error -> {
                bg = errorDrawable
                textColor = errorTextColor
            }
            InputState.Disabled -> {
                bg = disabledDrawable
                textColor = disabledTextColor
            }
        }
        viewBinding.inputLayout.background = bg
        editText.setTextColor(textColor)
    }

    fun refreshMenuItems() {
        // All buttons are rebuilt from menuItems, so the children of menuLayout match menuItems
        // one to one and in order; updateMenuVisibility and setMenuItemIcon depend on this.
        viewBinding.menuLayout.removeAllViews()
        for ((index, item) in menuItems.withIndex()) {
            val view = ViewUtils.layoutInflater(viewBinding.menuLayout)
                .inflate(R.layout.layout_input_menu_item_view, viewBinding.menuLayout, false)
            val imageView = view.findViewById<ImageView>(R.id.input_menu_iv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.input_menu_iv)
                )
            val frameLayout = view as FrameLayout
            imageView.setImageResource(item.icon)
            frameLayout.setOnClickListener(
                DoubleClickProtectListener({ item.onClick?.invoke(this) }, 0L)
            )
            // MenuItem.isEnabled is applied only here, so changing it later has no effect until
            // the next refresh.
            frameLayout.isEnabled = item.isEnabled

            // index 0: dp_12, otherwise: dp_4
            val leftPadding = if (index == 0) {
                ViewUtils.getDimen(R.dimen.dp_12)
            } else {
                ViewUtils.getDimen(R.dimen.dp_4)
            }.toInt()

            val rightPadding: Int = if (index == menuItems.size - 1) {
                ViewUtils.getDimen(R.dimen.dp_12)
            } else {
                ViewUtils.getDimen(R.dimen.dp_4)
            }.toInt()

            frameLayout.setPadding(
                leftPadding,
                0,
                rightPadding,
                0
            )

            viewBinding.menuLayout.addView(frameLayout)
        }
        updateMenuVisibility()
    }

    fun hideKeyboard(clearFocus: Boolean) {
        val view: View = editText
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Clearing focus fires onFocusChange, which re-runs updateState before the keyboard is
        // hidden.
        if (clearFocus) {
            view.clearFocus()
        }
        if (inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun hasEditFocus(): Boolean {
        return editText.hasFocus()
    }

    /**
     * 根据index设置Menu的icon
     */
    fun setMenuItemIcon(index: Int, @DrawableRes icon: Int) {
        viewBinding.menuLayout.getChildAt(index)?.let {
            it.findViewById<ImageView>(R.id.input_menu_iv)?.setImageResource(icon)
        }
    }

    fun showKeyboard() {
        val view: View = editText
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view is made focusable first because requestFocus on a view that cannot take focus
        // does nothing.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        inputMethodManager.showSoftInput(view, 0)
    }

    /**
     * 更新状态
     */
    fun updateState() {
        // When automatic updates are off, state changes only through the state setter.
        if (!autoUpdateState) return
        // Branches are checked in order: any tips text yields Error even when the view is
        // disabled; an enabled view with editing turned off shows Normal rather than Disabled;
        // only a view with isEnabled false reaches Disabled.
        state = when {
            !tipsText.isNullOrEmpty() -> {
                InputState.Error
            }
            isEnabled && !inputEnabled -> {
                InputState.Normal
            }
            isEnabled && inputEnabled && hasEditFocus() -> {
                InputState.Selected
            }
            isEnabled && inputEnabled && !hasEditFocus() -> {
                InputState.Normal
            }
            else -> InputState.Disabled
        }
    }

    fun updateMenuVisibility() {
        // Each child is taken by the same index as its menu item, so this relies on
        // refreshMenuItems having built the children from the current list.
        menuItems.forEachIndexed { index, menuItem ->
            val menuItemView = viewBinding.menuLayout.getChildAt(index)
            menuItemView.isVisible = menuItem.showCondition.invoke(this)
        }
        // The edit text loses its right padding when at least one button shows, so the buttons sit
        // against the text; with none visible it gets 12 dp on both sides.
        val oneVisible = viewBinding.menuLayout.children.any { it.isVisible }
        viewBinding.menuLayout.isVisible = oneVisible
        ViewUtils.setPadding(
            editText,
            ViewUtils.getDimen(R.dimen.dp_12).toInt(),
            0,
            if (oneVisible) {
                ViewUtils.getDimen(R.dimen.dp_0)
            } else {
                ViewUtils.getDimen(R.dimen.dp_12)
            }.toInt(),
            0
        )
    }

    /**
     * 更新Tips可见性
     */
    fun updateTipsVisibility() {
        // INVISIBLE keeps the tips line's space when empty so the layout does not jump when an
        // error appears; GONE removes it entirely.
        if (tipsTextEnabled) {
            tipsTextView.visibility = if (tipsText.isNullOrEmpty()) INVISIBLE else VISIBLE
        } else {
            tipsTextView.visibility = GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        inputKeyboardHelper.attach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The helper is itself the global layout listener; it is removed from the view it was
        // attached to and the reference cleared, so a later attach starts from a detached helper.
        val helper = inputKeyboardHelper
        val attachedView = helper.attachedView
        if (attachedView != null) {
            attachedView.viewTreeObserver.removeOnGlobalLayoutListener(helper)
            helper.attachedView = null
        }
    }

    // 获得/失去焦点监听
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // 样式、按钮显隐
        updateState()
        updateMenuVisibility()
        // Listeners always receive the edit text as the view, whichever view reported the change.
        for (listener in focusChangeListeners) {
            listener.onFocusChange(editText, hasFocus)
        }
    }

    /**
     * A non-Bundle state gives a null bundle, so text, hint and tips are all set to null.
     * Restoring through the setters moves the cursor to the end and recomputes tips visibility and
     * state.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        super.onRestoreInstanceState(bundle?.getParcelable("superState"))
        text = bundle?.getString("text")
        hintText = bundle?.getString("hintText")
        tipsText = bundle?.getString("tipsText")
    }

    /**
     * The superclass state is nested under its own key because the returned Bundle replaces it as
     * this view's saved state.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable("superState", superState)

        bundle.putString("text", text)
        bundle.putString("hintText", hintText)
        bundle.putString("tipsText", tipsText)
        return bundle
    }

    /**
     * With editing enabled every touch is consumed and a finger lift opens the keyboard; when
     * editing is off, touches go to the default LinearLayout handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 如果不可编辑
        if (!inputEnabled) {
            return super.onTouchEvent(event)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            showKeyboard()
        }
        return true
    }

    /**
     * The edit text follows the layout's enabled flag, and state and menu visibility are
     * recomputed because Disabled and showCondition may depend on it.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
        updateState()
        updateMenuVisibility()
    }

    fun setHintText(@StringRes resId: Int) {
        hintText = ViewUtils.getString(context, resId)
    }

    /**
     * Replacing the list always triggers a rebuild, so index-based lookups stay aligned with the
     * new items.
     */
    fun setMenuItems(newMenuItems: List<MenuItem>) {
        menuItems.clear()
        menuItems.addAll(newMenuItems)
        refreshMenuItems()
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        editText.setOnEditorActionListener(listener)
    }

    /**
     * The superclass applies the value before the check, so an invalid orientation is already set
     * on the LinearLayout when the exception is thrown.
     */
    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)
        if (orientation != VERTICAL) {
            throw IllegalArgumentException("only support VERTICAL")
        }
    }

    fun setText(@StringRes resId: Int) {
        text = ViewUtils.getString(context, resId)
    }

    /**
     * @property showCondition 是否显示
     */
    data class MenuItem(
        @DrawableRes val icon: Int,
        val onClick: ((SingleInputLayout) -> Unit)?,
        val showCondition: ((SingleInputLayout) -> Boolean),
        var isEnabled: Boolean = true
    )

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
