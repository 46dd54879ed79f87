/*
 * Restricts an EditText to a number of decimal places and a maximum value. beforeTextChanged saves
 * the text so that onTextChanged can restore it. The editText field must be set after
 * construction, or the watcher changes nothing.
 */
package app.ship.checkout.input

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.core2.AppUtils

class DecimalInputWatcher(
 private val maxValue: Double = Double.MAX_VALUE,
 val maxDecimals: Int = 0
) : TextWatcher {

 var editText: EditText? = null
 /**
  * Text before the latest edit, put back when the new value exceeds maxValue.
  */
 private var previousText: String = ""


 override fun beforeTextChanged(s:
                                CharSequence?, start:
                                Int, count: Int,
                                after: Int) {
  previousText = s?.toString() ?: ""
 }

 // Pads a leading dot with a zero, trims extra decimals and restores the previous text above maxValue.
 override fun onTextChanged(s: CharSequence?,
                            start: Int, before:
                            Int, count: Int) {
  val editText = this.editText


  if (editText != null) {
   val charSequence = s?.toString() ?: ""
   var needUpdateText = false

   val decimalPlaces = this.maxDecimals
   var isUpdated = charSequence

   // With the default maxDecimals of 0, no padding or trimming happens and only the maximum check
   // applies.
   if (decimalPlaces > 0) {

    if (isUpdated.startsWith(".")) {

     isUpdated = "0" + isUpdated
     needUpdateText = true
    }
    // For example, with maxDecimals 2, "12.345" splits into "12" and "345" and is rewritten as
    // "12.34".
    val decimalParts = isUpdated.split(".")
    if (decimalParts.size > 1) {


     val part = decimalParts[1]
     if (part.length > maxDecimals) {
      val fullNumber = decimalParts[0]
      val adjPart = part.substring(0, maxDecimals)
      isUpdated = "" + fullNumber + "." + adjPart
      needUpdateText = true
     }
    }
   }



   if ("" != isUpdated) {
    // Text that doesn't parse counts as 0.0, so it never trips the maximum check.
    val value = isUpdated.toDoubleOrNull()
    val numericValue = value ?: 0.0
    if (numericValue > maxValue) {

     isUpdated = previousText
     needUpdateText = true
    }
   }
   if (needUpdateText) {

    // The watcher is detached while the corrected text is written, so the rewrite doesn't call
    // onTextChanged again.
    editText.removeTextChangedListener(this)
    AppUtils.setEditTextAndSelectEnd(editText, isUpdated)
    editText.addTextChangedListener(this)
   }
  }
 }

 override fun afterTextChanged(s: Editable?) {}
}
