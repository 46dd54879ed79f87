/*
 * A toolbar with a back icon, a centred title with an optional centre icon, and a right area
 * holding either a text button or a row of icon menu items. The constructor reads styled
 * attributes and wires throttled click callbacks. Every change to the right text or menu goes
 * through updateRightArea, which picks what the right area shows and pads the centre container
 * equally on both sides so the title stays centred. That padding is set in a coroutine on a
 * ViewScope kept in a view tag and cancelled when the view leaves its window. Only the title
 * survives state save and restore.
 */
package com.normebex.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.normebex.NormeBex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.app.common.dimensionOf
import lib.app.common.getColorStateListCompat
import lib.app.common.getDimension
import lib.app.common.getResString
import lib.app.common.layoutInflater
import lib.app.common.setRelativePadding
import lib.app.common.view.click.ThrottledClickListener
import lib.app.ui.databinding.CenterToolbarBinding
import lib.app.ui.scope.ViewScope
import kotlin.coroutines.resume

open class CenterToolbar : RelativeLayout {

    companion object {
        private const val DEFAULT_STYLE = 0
    }

    /**
     * Inflated into this view on first access, which happens when the child view fields below are
     * initialised.
     */
    private val viewBinding: CenterToolbarBinding by lazy { CenterToolbarBinding.inflate(layoutInflater, this) }

    /**
     * The pending padding update from updateRightArea, cancelled when a newer one starts.
     */
    private var centerJob: Job? = null
    val titleTv: TextView = viewBinding.titleTv
    private val rightTv = viewBinding.rightTv
    private val backIv = viewBinding.backIv

    var onBackClick: (() -> Unit)? = null

    var onRightTextClick: (() -> Unit)? = null

    var backIcon: Int = 0
        set(value) {
            field = value
            backIv.setImageResource(value)
        }

    fun setBackIcon(drawable: Drawable) {
        backIv.setImageDrawable(drawable)
    }

    var title: String?
        get() = titleTv.text?.toString()
        set(value) {
            titleTv.text = value
        }

    var rightText: String?
        get() = rightTv.text?.toString()
        set(value) {
            rightTv.text = value
            updateRightArea()
        }

    var centerIconRes: Int = 0
        set(value) {
            field = value
            viewBinding.centerIv.setImageResource(value)
        }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        DEFAULT_STYLE
    ) {
        // Attributes are read by index into the CenterToolbar styleable. Setting rightText here
        // already runs updateRightArea once.
        context.obtainStyledAttributes(attrs, R.styleable.CenterToolbar).apply {
            // 初始化标题 -------------------------
            title = getString(5)
            // 初始化 Title 颜色
            setTitleTextColor(
                getColorStateList(6)
                    ?: context.getColorStateListCompat(R.color.foreground_primary_color)
            )

            // rightText -------------------------
            rightText = getString(1)
            // rightTextColor
            setRightTextColor(
                getColorStateList(2)
                    ?: AppCompatResources.getColorStateList(context, R.color.text_button_color)
            )

            setShowDivider(getBoolean(4, false))
            // backNavigationIcon
            backIcon = getResourceId(
                0,
                R.drawable.ic_back_major
            )
            // showBack
            setShowBack(getBoolean(3, true))
            // Must come after every read from the typed array.
            recycle()
        }

        // The handlers read the callback properties at click time, so callbacks assigned later
        // still take effect.
        viewBinding.backIv.setOnClickListener(ThrottledClickListener({ onBackClick?.invoke() }, 0L))
        viewBinding.rightTv.setOnClickListener(ThrottledClickListener({ onRightTextClick?.invoke() }, 0L))
    }

    fun setShowDivider(
        showDivider: Boolean
    ) {
        viewBinding.divider.apply {
            visibility =
                if (showDivider) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the back icon's space.
     */
    fun setShowBack(show: Boolean) {
        this.backIv.apply {
            visibility =
                if (show) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
        }
    }

     fun setTitle(@StringRes titleRes: Int) {
        title = context.getResString(titleRes)
    }

    fun setTitleTextColor(@ColorInt color: Int) {
        titleTv.setTextColor(color)
    }

    fun setRightTextColor(@ColorInt color: Int) {
        rightTv.setTextColor(ColorStateList.valueOf(color))
    }

    fun setRightText(@StringRes rightTextRes: Int) {
        rightText = context.getResString(rightTextRes)
    }

    fun setRightTextColor(colors: ColorStateList) {
        rightTv.setTextColor(colors)
    }

    fun setTitleTextColor(colors: ColorStateList) {
        titleTv.setTextColor(colors)
    }

    fun setRightTextEnabled(isEnabled: Boolean) {
        rightTv.isEnabled = isEnabled
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 保证 CenterToolbar 有足够的高度，不压缩
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        // When the parent gives no exact height, toolbar_size is written into the layout params.
        // This pass still measures with the incoming spec; the new height applies when the parent
        // next measures.
        if (modeHeight != MeasureSpec.EXACTLY) {
            val params = layoutParams
            params.height = context.getDimension(R.dimen.toolbar_size).toInt()
            layoutParams = params
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The keys must match those written in onSaveInstanceState. A state that is not a Bundle
     * restores a null super state and a null title.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        super.onRestoreInstanceState(bundle?.getParcelable("superState"))
        // 恢复标题
        title = bundle?.getString("title")
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("superState", super.onSaveInstanceState())
        // 保持标题
        bundle.putString("title", title)
        return bundle
    }

    fun setCenterIvVisible(visible: Boolean) {
        if (visible) {
            viewBinding.centerIv.visibility = View.VISIBLE
            // Moves the centre container by 14dp toward the left while the icon shows; hiding the
            // icon resets the shift to zero.
            viewBinding.centerContainerLl.translationX = -dimensionOf(R.dimen.dp_14)
        } else {
            viewBinding.centerIv.visibility = View.GONE
            viewBinding.centerContainerLl.translationX = 0f
        }
    }

    /**
     * isEnabled is copied onto the item view only in rebuildMenuItems, so changing it later needs
     * a rebuild.
     */
    data class MenuItem(
        @DrawableRes val icon: Int,
        val onClick: (() -> Unit)?,
        var isEnabled: Boolean = true
    )

    private val menuItems = mutableListOf<MenuItem>()

    /**
     * Replaces the whole list and rebuilds the views; an empty list hides the menu row.
     */
    fun setMenuItems(newMenuItems: List<MenuItem>) {
        menuItems.clear()
        menuItems.addAll(newMenuItems)
        rebuildMenuItems()
    }

    /**
     * 每次直接重构 menu
     */
    fun rebuildMenuItems() {
        val menuLayout = viewBinding.menuLayout

        menuLayout.removeAllViews()

        // Every call discards the old item views and inflates fresh ones. The item layout's root
        // must be a FrameLayout containing toolbar_menu_iv, or this throws.
        menuItems.forEachIndexed { index, menuItem ->
            val itemView = menuLayout.layoutInflater.inflate(R.layout.layout_toolbar_menu_item_view, menuLayout, false)
            val menuIv = itemView.findViewById<ImageView>(R.id.toolbar_menu_iv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.toolbar_menu_iv)
                )
            val layout = itemView as FrameLayout

            menuIv.setImageResource(menuItem.icon)

            layout.setOnClickListener(ThrottledClickListener({ menuItem.onClick?.invoke() }, 0L))
            layout.isEnabled = menuItem.isEnabled

            // 指定手势操作区域
            val gestureArea = if (index == 0) {
                dimensionOf(R.dimen.dp_16).toInt()
            } else {
                dimensionOf(R.dimen.dp_5).toInt()
            }
            // Outer edges get 16dp and inner gaps 5dp on each side. With three items the left and
            // right padding is 16/5, 5/5, 5/16; a single item gets 16/16.
            layout.setPadding(
                gestureArea, 0,
                if (index == menuItems.size - 1) {
                    dimensionOf(R.dimen.dp_16).toInt()
                } else {
                    dimensionOf(R.dimen.dp_5).toInt()
                }, 0
            )
            menuLayout.addView(layout)
        }
        updateRightArea()
    }

    @CallSuper
    fun updateRightArea() {
        // Menu items win over right text: with any items the text is hidden. With neither, the
        // whole right area is GONE.
        if (menuItems.isEmpty()) {
            if (rightText.isNullOrEmpty()) {
                viewBinding.rightLayout.visibility = View.GONE
            } else {
                viewBinding.rightLayout.visibility = View.VISIBLE
                viewBinding.menuLayout.visibility = View.GONE
                viewBinding.rightTv.visibility = View.VISIBLE
            }
        } else {
            viewBinding.rightLayout.visibility = View.VISIBLE
            viewBinding.menuLayout.visibility = View.VISIBLE
            viewBinding.rightTv.visibility = View.GONE
        }


        // dp_68 is the minimum padding on each side of the title.
        val start = this.context.getDimension(R.dimen.dp_68).toInt()

         if (viewBinding.rightLayout.isVisible) {
            // 视觉上居中标题
            centerJob?.let {
                if (!it.isCompleted) {
                    it.cancel()
                }
                centerJob = null
            }
            // Reuses the scope stored in the tag while it is active. Otherwise a new one is
            // created on the main dispatcher.
            var scope = (getTag(R.id.key_view_scope) as? ViewScope)?.takeIf { it.isActive }
            if (scope == null) {
                val newScope = ViewScope(this, SupervisorJob() + Dispatchers.Main.immediate)
                setTag(R.id.key_view_scope, newScope)
                // 视图离开窗口时取消作用域
                newScope.launch(Dispatchers.Main.immediate) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) = Unit

                            override fun onViewDetachedFromWindow(v: View) {
                                v.removeOnAttachStateChangeListener(this)
                                continuation.resume(Unit)
                            }
                        })
                    }
                    newScope.cancel()
                }
                scope = newScope
            }
            centerJob = scope.launch {
                // Both sides get the same padding, the larger of dp_68 and the right area's width.
                // Example: start 204 px and right area 300 px gives 300 on each side.
                val padding = maxOf(start, viewBinding.rightLayout.width)
                viewBinding.centerContainerLl.setRelativePadding(padding, 0, padding, 0)
            }
        } else {
            // With no right area, the title is padded by dp_68 on both sides.
            viewBinding.centerContainerLl.setRelativePadding(start, 0, start, 0)
        }
    }

}
