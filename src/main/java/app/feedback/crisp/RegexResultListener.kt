/*
 * Callback with one method that is handed a matched text string.
 */
package app.feedback.crisp

interface RegexResultListener {

    fun onMatchText(text: String)
}
