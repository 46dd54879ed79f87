/*
 * DimensionInputView's init posts this with a 500 ms delay. It makes the width field focusable,
 * focuses it and shows the soft keyboard for it.
 */
package app.ship.checkout.input

import android.view.inputmethod.InputMethodManager

class FocusWidthRunnable(val dimension: DimensionInputView) : java.lang.Runnable {
    
    override fun run() {
        val editText = this.dimension.binding.dimensionWidthEt
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        val inputMethodManager = editText.context.getSystemService("input_method") as InputMethodManager
        editText.setFocusable(true)
        editText.setFocusableInTouchMode(true)
        editText.requestFocus()
        inputMethodManager.showSoftInput(editText, 0)
    }
}
