/*
 * Makes the weight field focusable, focuses it and asks the input method manager to show the soft
 * keyboard for it.
 */
package app.ship.checkout.input

import android.view.inputmethod.InputMethodManager

class FocusWeightRunnable(val weightInputView: WeightInputView) : java.lang.Runnable {

 override fun run() {
  var currentTime = this.weightInputView.binding.weightEt
  // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
  var value = currentTime.context.getSystemService("input_method") as InputMethodManager
  currentTime.setFocusable(true)
  currentTime.setFocusableInTouchMode(true)
  currentTime.requestFocus()
  value.showSoftInput(currentTime, 0)
 }
}
