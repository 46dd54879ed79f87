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
import b.e.a.a.f_2
import com.normebex.NormeBex.R
import app.core2.AppUtils
import app.log.Logger
import com.normebex.common.widget.RoundFrameLayout
import g.r.h0

class SubmitButton(
	context: Context,
	attributeSet: AttributeSet?
) : RoundFrameLayout(context, attributeSet, 0) {

	var btnTaskListener: BtnTaskListener? = null

	private var enabled = true
	private var currentState = ButtonState.DISABLE
	private var nextState = ButtonState.DISABLE


	private val gestureListener = SubmitTapListener(this)
	private val gestureDetector = GestureDetector(context, gestureListener)

	val stateMutableLiveData = h0(ButtonState.ENABLE)

	private val viewBinding by lazy(ButtonBindingFactory(context, this))

	private val stateObserver: (ButtonState) -> Unit = ButtonStateObserver(this)

	private val backPressedCallback = SubmitBackCallback(this)


	val progressBar: ProgressBar
		get() = viewBinding.progressBar


	val textView: TextView
		get() = viewBinding.tv


	init {
		addView(viewBinding.root)
		val typedArray = context.obtainStyledAttributes(
			attributeSet, R.styleable.SubmitButton, DEFAULT_FLAGS, DEFAULT_FLAGS
		)
		// Attribute index 1 is an ordinal into ButtonState.values(); a value outside that range
		// throws.
		val enumStatus: ButtonState = ButtonState.values()[typedArray.getInt(1, DEFAULT_FLAGS)]
		// Read as a plain float and later applied in pixels, so the default is the dp_16 dimension
		// value.
		val textSize: Float = typedArray.getFloat(4, AppUtils.getDimension(R.dimen.dp_16))
		val progressBarSize = typedArray.getDimension(2, AppUtils.getDimension(R.dimen.dp_20))
		val textRes = typedArray.getResourceId(3, DEFAULT_FLAGS)
		enabled = typedArray.getBoolean(0, true)
		// All attributes are read before recycling, since the setters below need none of the
		// TypedArray.
		typedArray.recycle()
		setTextSize(textSize)
		setProgressBarSize(progressBarSize)
		setText(textRes)
		stateMutableLiveData.k(enumStatus)
		// Only an AppCompatActivity context gets the back-pressed callback; other contexts skip
		// it.
		val lifecycleOwner: ComponentActivity? = if (context is AppCompatActivity) context else null
		lifecycleOwner?.onBackPressedDispatcher?.a(lifecycleOwner, backPressedCallback)
	}


	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		stateMutableLiveData.g(DataCallbackObserver(stateObserver))
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		stateMutableLiveData.j(DataObserver(stateObserver))
	}



	fun setButtonEnable(isEnable: Boolean) {
		if (isEnable) {
			setButtonState(ButtonState.ENABLE)
		} else {
			setButtonState(ButtonState.DISABLE)
		}
	}



	fun setButtonState(stateEnum: ButtonState) {
		// Applies the state directly through the observer, without going through
		// stateMutableLiveData.
		stateObserver(stateEnum)
	}



	/**
	 * Size is in pixels and truncated: 20.7 gives a 20 by 20 bar; layoutParams is reassigned so
	 * the change is laid out.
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
		viewBinding.tv.text = text
	}


	fun setTextSize(size: Float) {
		// COMPLEX_UNIT_PX keeps the value from being scaled again by density.
		viewBinding.tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
	}


	fun setText(textRes: Int) {
		viewBinding.tv.setText(textRes)
	}


	// Reads the view's current touch listener via reflection and wraps it together with the gesture detector
	fun wrapTouchListener(view: View) {
		// Any failure is logged and leaves the view's current touch listener unchanged.
		try {
			val target = f_2.f(view).d("getListenerInfo")
			val listenerValue = try {
				val field = target.b("mOnTouchListener")
				field.type
				field.get(target.b_4)
			} catch (e: IllegalAccessException) {
				throw f_2.b_2(e)
			}
			// The existing listener may be null; it is passed on together with the gesture
			// detector.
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
		private const val DEFAULT_FLAGS = 0
	}
}
