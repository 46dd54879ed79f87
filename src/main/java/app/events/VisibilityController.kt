/*
 * An event callback for something that can be shown, hidden and torn down.
 */
package app.events

interface VisibilityController : EventCallback {
    fun show()
    fun hide()
    fun onDestroy()
}
