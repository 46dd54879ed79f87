/*
 * Declares a single callback method that takes no arguments and returns nothing.
 */
package app.ship.adapter

interface ActionCallback {
    fun run()
}
