/*
 * Focuses the host fragment's edit text, then asks the input method manager, with no flags, to
 * show the soft keyboard.
 */
package app.shipment.location.country

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyboardShowRunnable(val host: CountryFragment) : Runnable {
    override fun run() {
        val editText: View = host.editText
        val inputMethodManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focusability is set first because requestFocus fails on a view that cannot take focus.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        inputMethodManager.showSoftInput(editText, 0)
    }
}
