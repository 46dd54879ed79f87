/*
 * Converts each emitted text to a String, trimmed when the binder's trimText is set, and passes it
 * to onTextChanged.
 */
package app.picker

import io.reactivex.functions.Consumer

class TrimmedTextConsumer (
    val binder: EditTextBinder
) : Consumer<CharSequence> {

    override fun accept(text: CharSequence) {
        val input = if (binder.trimText) text.trim().toString() else text.toString()
        binder.onTextChanged(input)
    }
}
