/*
 * Wraps a value that consume returns once, then null afterward.
 */
package app.lifecycle3

open class OneTimeEvent<T>(val value: T) {
    var consumed: Boolean = false

    fun consume(): T? = if (consumed) {
        null
    } else {
        consumed = true
        value
    }
}
