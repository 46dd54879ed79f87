/*
 * Calls the binder's updateClearButton on each text change, without debounce, so the clear-button
 * state tracks every keystroke.
 */
package app.picker

import app.base.ui.text.SimpleTextWatcher

class BinderTextWatcher(
    private val binder: EditTextBinder
) : SimpleTextWatcher() {

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        binder.updateClearButton()
    }
}
