/*
 * A rounded frame button that shows a message and a progress bar from a lazily built binding, and
 * sends every state change through one ButtonStateObserver. State arrives either directly through
 * setButtonState or through stateMutableLiveData, which is observed only while the view is
 * attached to a window. Construction reads the styled attributes, applies text size, progress size
 * and text, then puts the initial state into the LiveData. Inside an AppCompatActivity it also
 * registers a back-press callback. wrapTouchListener lets taps on another view reach this button's
 * gesture detector while keeping that view's own touch listener.
 */
package com.normebex.common.widget.submit

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import app.base.message.ButtonBindingFactory
import app.base.message.ButtonState
import app.base.message.ButtonStateObserver
import app.base.message.DataCallbackObserver
import app.base.message.GestureTouchListener
import app.base.message.SubmitBackCallback
import app.base.message.SubmitTapListener
import com.blankj.utilcode.util.ReflectUtils
import com.normebex.NormeBex.R
import app.core2.AppUtils
import app.log.Logger
import com.normebex.common.widget.RoundFrameLayout
import androidx.lifecycle.MutableLiveData

class SubmitButton(
	context: Context,
	attributeSet: AttributeSet?
) : RoundFrameLayout(context, attributeSet, 0) {

	var btnTaskListener: BtnTaskListener? = null

	internal var enabled = true
	internal var currentState = ButtonState.DISABLE
	internal var nextState = ButtonState.DISABLE


	private val gestureListener = SubmitTapListener(this)
	private val gestureDetector = GestureDetector(context, gestureListener)

	/**
	 * The ENABLE start value is replaced in init before any observer exists, and observeForever
	 * delivers the latest value on registration.
	 */
	val stateMutableLiveData = MutableLiveData(ButtonState.ENABLE)

	/**
	 * The factory object is the lazy initializer, first run by addView in init.
	 */
	internal val viewBinding by lazy(ButtonBindingFactory(context, this))

	private val stateObserver: (ButtonState) -> Unit = ButtonStateObserver(this)

	private val stateDataObserver = DataCallbackObserver(stateObserver)

	internal val backPressedCallback = SubmitBackCallback(this)


	val progressBar: ProgressBar
		get() = viewBinding.progressBar


	val textView: TextView
		get() = viewBinding.messageView


	init {
		addView(viewBinding.root)
		val typedArray = context.obtainStyledAttributes(
			attributeSet, R.styleable.SubmitButton, DEFAULT_FLAGS, DEFAULT_FLAGS
		)
		// The stored int must be a valid ButtonState ordinal; when the attribute is absent, 0
		// selects the first constant.
		val enumStatus: ButtonState = ButtonState.values()[typedArray.getInt(1, DEFAULT_FLAGS)]
		// The size is applied as raw pixels in setTextSize, so the dp_16 default must already be a
		// pixel value.
		val textSize: Float = typedArray.getFloat(4, AppUtils.getDimensionValue(R.dimen.dp_16))
		val progressBarSize = typedArray.getDimension(2, AppUtils.getDimensionValue(R.dimen.dp_20))
		val textRes = typedArray.getResourceId(3, DEFAULT_FLAGS)
		enabled = typedArray.getBoolean(0, true)
		typedArray.recycle()
		setTextSize(textSize)
		setProgressBarSize(progressBarSize)
		// A resource id of 0 means none was given, and the binding's text is then left as it is.
		if (textRes != 0) setText(textRes)
		stateMutableLiveData.value = enumStatus
		val lifecycleOwner: ComponentActivity? = if (context is AppCompatActivity) context else null
		// Registering with the activity as owner removes the callback when that activity is
		// destroyed.
		lifecycleOwner?.onBackPressedDispatcher?.addCallback(lifecycleOwner, backPressedCallback)
	}


	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// The same stateDataObserver instance is added here and removed on detach, so the removal
		// matches.
		stateMutableLiveData.observeForever(stateDataObserver)
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		stateMutableLiveData.removeObserver(stateDataObserver)
	}



	fun setButtonEnable(isEnable: Boolean) {
		if (isEnable) {
			setButtonState(ButtonState.ENABLE)
		} else {
			setButtonState(ButtonState.DISABLE)
		}
	}



	/**
	 * The call bypasses the LiveData, so stateMutableLiveData keeps its previous value.
	 */
	fun setButtonState(stateEnum: ButtonState) {
		stateObserver(stateEnum)
	}



	/**
	 * The bar is made square and the size is truncated, so 20.7f becomes 20 px. Reassigning
	 * layoutParams requests a new layout.
	 */
	fun setProgressBarSize(size: Float) {
		viewBinding.progressBar.also { binding ->
			binding.layoutParams.also { params ->

				params.width = size.toInt()
				params.height = size.toInt()
				binding.layoutParams = params
			}
		}
	}


	fun setText(text: String) {
		viewBinding.messageView.text = text
	}


	fun setTextSize(size: Float) {
		viewBinding.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
	}


	fun setText(textRes: Int) {
		viewBinding.messageView.setText(textRes)
	}


	// Reads the view's current touch listener via reflection and wraps it together with the gesture detector
	fun wrapTouchListener(view: View) {
		try {
			// getListenerInfo and its mOnTouchListener field are hidden View members; the field is
			// null when no listener was set. Any failure only logs a warning and leaves the view's
			// listener unchanged.
			val target = ReflectUtils.reflect(view).method("getListenerInfo")
			val listenerValue = try {
				target.field("mOnTouchListener").get<Any?>()
			} catch (e: IllegalAccessException) {
				throw ReflectUtils.ReflectException(e)
			}
			val onTouchListener = listenerValue as View.OnTouchListener?
			view.setOnTouchListener(GestureTouchListener(onTouchListener, gestureDetector))
		} catch (e: Exception) {
			Logger.logThrowableW(e)
		}
	}

	interface BtnTaskListener {
		fun onTask()
	}

	companion object {
		const val DEFAULT_FLAGS = 0

		fun viewBindingOf(button: SubmitButton) = button.viewBinding
	}
}
