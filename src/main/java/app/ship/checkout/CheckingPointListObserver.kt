/*
 * Forwards each emitted pair of baggage lists to the fragment's checking-point adapter, first list
 * then second.
 */
package app.ship.checkout

class CheckingPointListObserver(private val fragment: ShipDetailFragment) :
    (Pair<List<Baggage>, List<Baggage>>) -> Unit {
    override fun invoke(baggagePair: Pair<List<Baggage>, List<Baggage>>) {
        fragment.mCheckingPointAdapter.setItems(baggagePair.first, baggagePair.second)
    }
}
