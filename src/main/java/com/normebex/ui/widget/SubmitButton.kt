/*
 * A loading-capable submit button that maps one of four styles to drawables, text and spinner
 * colors and a 40dp or 48dp height, and can block the host activity's back key while loading.
 * State changes go through setState. While attached they apply at once and toggle a back-press
 * callback registered on the activity during init. While detached the view keeps its current state
 * and the new one goes to stateLiveData, whose observer runs only between attach and detach.
 * addCancelerView routes another view's touches alongside a gesture detector that turns confirmed
 * single taps during loading into clicks on this button.
 */
package com.normebex.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import b.f.a.a.i
import com.normebex.NormeBex.R
import java.lang.reflect.Field
import lib.core.common.ContextUtils
import lib.core.common.log.AppLog
import lib.core.common.view.touch.GestureTouchListener
import lib.core.widget.button.LoadingButton
import lib.core.widget.button.SubmitState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 加载按钮
 *
 * 根据样式设置背景、颜色与高度，加载中时可拦截返回键
 */
class SubmitButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LoadingButton(context, attrs, DEFAULT_STYLE) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * 按钮样式
     *
     * 此处抽象了按钮的两个大类型：
     * - Primary 主要按钮
     * - Secondary 次要按钮
     *
     * 以及两个大小尺寸：
     * - Large / 大 高度为48dp
     * - Normal / 普通 高度为40dp
     *
     * @property primary 是否为主要按钮
     * @property large 是否为大号按钮
     */
    enum class ButtonStyle(val primary: Boolean, val large: Boolean) {
        /** 主要的大号按钮 */
        PRIMARY_LARGE(true, true),

        /** 主要的普通按钮 */
        PRIMARY_NORMAL(primary = true, large = false),

        /** 次要的大号按钮 */
        SECONDARY_LARGE(false, true),

        /** 次要的普通按钮 */
        SECONDARY_NORMAL(false, false)
    }

    /** 当前按钮的样式 */
    var style: ButtonStyle = ButtonStyle.PRIMARY_LARGE
        set(value) {
            field = value
            val textColor: ColorStateList
            val loadingColor: ColorStateList
            if (value.primary) {
                val normal = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.loading_button_primary_normal_drawable)
                val loading = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.loading_button_primary_loading_drawable)
                val disabled = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.loading_button_primary_disabled_drawable)
                // The three drawables are assigned before applyState, so it picks among the new
                // ones for currentState.
                normalDrawable = normal
                loadingDrawable = loading
                disabledDrawable = disabled
                // 装载对应当前状态的drawable
                applyState(currentState)
                // 根据样式确定颜色
                textColor = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, R.color.loading_button_text_primary_color)
                // Primary buttons draw the loading indicator in fixed white; secondary ones use
                // the theme primary color instead.
                loadingColor = ContextUtils.colorsValueOf(context, R.color.white_fixed)
            } else {
                val normal = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.loading_button_secondary_normal_drawable)
                val loading = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.loading_button_secondary_loading_drawable)
                val disabled = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.loading_button_secondary_disabled_drawable)
                normalDrawable = normal
                loadingDrawable = loading
                disabledDrawable = disabled
                // 装载对应当前状态的drawable
                applyState(currentState)
                // 根据样式确定颜色
                textColor = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, R.color.loading_button_text_secondary_color)
                loadingColor = ContextUtils.colorsValueOf(context, R.color.theme_primary_color)
            }
            setTextColor(textColor)
            setLoadingColor(loadingColor)
            // 根据样式确定按钮高度
            setButtonHeight(
                (if (value.large) ContextUtils.getDimension(context, R.dimen.dp_48)
                else ContextUtils.getDimension(context, R.dimen.dp_40)).toInt()
            )
        }

    /**
     * Built in init and shared by every view passed to addCancelerView, so taps on all of them go
     * through the same single-tap handler.
     */
    private val gestureDetector: GestureDetector
    /**
     * Created disabled and registered on the activity in init; in this class only setState and
     * onDetachedFromWindow change whether it is enabled.
     */
    private val backPressedCallback: OnBackPressedCallback

    /**
     * 加载按钮状态的 LiveData
     */
    val stateLiveData: MutableLiveData<SubmitState> = MutableLiveData(state)
    /**
     * Copies each value stateLiveData delivers into state; it is subscribed only from
     * onAttachedToWindow until onDetachedFromWindow.
     */
    private val stateObserver = Observer<SubmitState> { state ->
        this.state = state
    }

    /**
     * 是否拦截返回键
     */
    var backInterceptionEnabled: Boolean = true

    /**
     * 当前的加载任务
     */
    var loadingTask: LoadingTask? = null

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Only a confirmed single tap during Loading becomes a click on this button; in
                // other states the default result is returned.
                if (state == SubmitState.Loading) {
                    performClick()
                    return true
                }
                return super.onSingleTapConfirmed(e)
            }
        })
        // Starts disabled, so back presses pass through until setState enables it for Loading.
        backPressedCallback = object : OnBackPressedCallback(false) {
            // An enabled callback receives the back press ahead of the activity's default
            // handling, and the empty body drops it.
            override fun handleOnBackPressed() {
                // 启用时吞掉返回事件
            }
        }
        // 加载自定义属性的值
        context.obtainStyledAttributes(attrs, R.styleable.SubmitButton).apply {
            // Reads index 4 of the SubmitButton styleable as an ordinal: 2 gives SECONDARY_LARGE,
            // while a missing attribute (0) or an out-of-range value such as 7 (getOrNull returns
            // null) both end in PRIMARY_LARGE.
            val `attr-buttonType` = getInt(4, 0)
            // The property's initial value skips the custom setter, so this assignment is what
            // loads drawables, colors and height during construction.
            style = ButtonStyle.values()
                .getOrNull(`attr-buttonType`)
                ?: ButtonStyle.PRIMARY_LARGE
            // Index 3 holds the interception flag; when absent, interception stays on.
            backInterceptionEnabled = getBoolean(3, true)
        }
            .recycle()
        // 在所属的 Activity 上注册返回键回调
        val activity: ComponentActivity? = ContextUtils.findActivity(context) as? AppCompatActivity
        // Passing the activity as lifecycle owner ties the callback's registration to that
        // activity's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(activity, backPressedCallback)
    }

    /**
     * 给具有 touch 事件逻辑的 [View] 添加对取消事件的支持
     */
    fun addCancelerView(view: View) {
        // Any exception is logged and swallowed; if it occurs before setOnTouchListener, the view
        // keeps its existing listener.
        try {
            // 通过反射取出 View 当前的 OnTouchListener，包装后重新设置
            val listenerInfo = i.f(view).d("getListenerInfo")
            val listener = try {
                val listenerField: Field = listenerInfo.b("mOnTouchListener")
                listenerField.get(listenerInfo.b_4)
            } catch (e: IllegalAccessException) {
                throw i.b_2(e)
            }
            // The previous listener, possibly null, is handed to GestureTouchListener along with
            // gestureDetector, whose single-tap handler clicks this button while Loading.
            view.setOnTouchListener(
                GestureTouchListener(
                    listener as View.OnTouchListener?,
                    gestureDetector
                )
            )
        } catch (e: Exception) {
            AppLog.error("addCancelerView", e)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever needs no lifecycle owner, so the removeObserver in onDetachedFromWindow
        // is what ends the subscription; a value the LiveData already holds is delivered now.
        stateLiveData.observeForever(stateObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stateLiveData.removeObserver(stateObserver)
        stateLiveData.j(state)
        // Disabled on detach so a button removed while Loading stops swallowing the activity's
        // back presses.
        backPressedCallback.isEnabled = false
    }

    override fun setState(newState: SubmitState) {
        // 确认状态在加载中时是否启用拦截 back
        val finalBackInterceptionEnabled: Boolean = when (newState) {
            SubmitState.Normal -> false
            SubmitState.Loading -> true
            SubmitState.Canceling -> false
            SubmitState.Disabled -> false
        } && backInterceptionEnabled
        // Case 1: 直接更改
        if (isAttachedToWindow) {
            super.setState(newState)
            // 启用或禁用 back
            if (backPressedCallback.isEnabled != finalBackInterceptionEnabled) {
                backPressedCallback.isEnabled = finalBackInterceptionEnabled
            }
        }
        // Case 2: 设置至 LiveData 中等待更新
        else {
            // While detached, the view re-applies its current state instead of newState and leaves
            // the back callback untouched.
            super.setState(this.state)
            stateLiveData.j(newState)
        }
    }

    /**
     * 加载任务的接口描述
     */
    interface LoadingTask {
        /**
         * cancel is the only member a task must provide.
         */
        fun cancel()
    }
}
