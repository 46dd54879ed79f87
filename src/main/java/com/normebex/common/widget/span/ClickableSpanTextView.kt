/*
 * A text view that passes every touch on Spannable text to one shared TouchLinkMovementMethod
 * before the normal touch handling runs. It also installs itself as the click listener and holds
 * the caller's listener aside, so that listener fires only while spanClickFlag is false. Because
 * the movement method runs before super.onTouchEvent, whatever it does during an event is already
 * in place when the view dispatches its own click.
 */
package com.normebex.common.widget.span

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ui.span.TouchLinkMovementMethod

class ClickableSpanTextView constructor(
	context: Context, 
	attributeSet: AttributeSet?
) : AppCompatTextView(context, attributeSet, 0), View.OnClickListener {

	
	private var clickListener: View.OnClickListener? = null
	
	// While set, clicks on the view itself are not forwarded; reset on every ACTION_DOWN
	internal var spanClickFlag = false

	init {
		
		// A transparent highlight keeps a pressed span from drawing a coloured selection
		// background.
		setHighlightColor(Color.TRANSPARENT)
		// Lazily create the shared movement method instance
		var method = TouchLinkMovementMethod.instance
		// The instance is read again inside the lock so that two views built at the same time
		// cannot each create and store their own method.
		if (method == null) {
			synchronized(TouchLinkMovementMethod) {
				method = TouchLinkMovementMethod.instance
				if (method == null) {
					method = TouchLinkMovementMethod()
					TouchLinkMovementMethod.instance = method
				}
			}
		}
		movementMethod = method
	}

	override fun onClick(v: View) {
		if (clickListener == null) {
			return
		}
		if (!spanClickFlag) {
			clickListener!!.onClick(v)
		}
	}

	
	override fun onTouchEvent(event: MotionEvent): Boolean {
		val movement = movementMethod
		val text = text
		// Plain non-Spannable text has no spans to hit, so the movement method is skipped.
		if (movement != null && text is Spannable) {
			movement.onTouchEvent(this, text, event)
		}
		if (event.action == MotionEvent.ACTION_DOWN) {
			spanClickFlag = false
		}
		return super.onTouchEvent(event)
	}

	
	/**
	 * Even a null listener makes super register this view, and View then marks it clickable.
	 */
	override fun setOnClickListener(listener: View.OnClickListener?) {
		clickListener = listener
		super.setOnClickListener(this)
	}

}
