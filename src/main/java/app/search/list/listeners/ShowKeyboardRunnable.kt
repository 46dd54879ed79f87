/*
 * Opens the soft keyboard for the fragment's search field: it makes the field focusable, requests
 * focus, then asks InputMethodManager to show input on it.
 */
package app.search.list.listeners

import android.content.Context
import android.view.inputmethod.InputMethodManager

class ShowKeyboardRunnable(
    val fragment: TrackingListSearchFragment
) : Runnable {

    override fun run() {
        val editText = fragment.editText
        val inputManager =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        inputManager.showSoftInput(editText, 0)
    }
}
