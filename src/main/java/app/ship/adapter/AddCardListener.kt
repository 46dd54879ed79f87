/*
 * Declares one no-argument callback, onAddCard, for an add-card action.
 */
package app.ship.adapter

interface AddCardListener {
    fun onAddCard()
}
