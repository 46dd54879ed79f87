/*
 * Run after a delay by EmailListFragment. Makes the search input focusable in touch mode, focuses
 * it, then asks the input method to show the soft keyboard for it.
 */
package app.email.list.fragment

import android.content.Context
import android.view.inputmethod.InputMethodManager

internal class ShowKeyboardRunnable(private val fragment: EmailListFragment) : Runnable {
    override fun run() {
        val editText = fragment.editText
        val manager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        manager.showSoftInput(editText, 0)
    }
}
