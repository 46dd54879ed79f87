/*
 * Function object that runs the tab fragment's past-shipments action when invoked.
 */
package app.shipment.tracking

class ViewPastShipmentsClickFunction(private val fragment: TrackingListTabFragment) : () -> Unit {
    override fun invoke() =
        fragment.run {
            onViewPastShipmentsClick()
        }
}
