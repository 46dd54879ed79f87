/*
 * Declares one callback that receives an integer position whenever it changes.
 */
package app.ship.adapter

interface PositionListener {
    fun onPositionChanged(position: Int)
}
