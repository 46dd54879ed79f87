package app.shipment.tab.rx

import app.feed.list.state.ConstantEntryFunction
import app.feed.list.state.SameIdPredicate
import app.rx.dispose.AutoDisposeObserver
import app.shipment.list.ShipmentItemEntity
import com.google.common.base.Optional
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter

class ShipmentItemObserver(
    val presenter: TrackingListTabPresenter
) : AutoDisposeObserver<Any>() {

    /**
     * Only a non-null entity from orNull() replaces the stored entry with the same id; a null value
     * leaves the store unchanged.
     */
    override fun onNext(t: Any) {
        val optional = t as Optional<*>
        val value = optional.orNull() as ShipmentItemEntity?

        if (value != null) {
            presenter.listStore.updateEntities(
                SameIdPredicate(value),
                ConstantEntryFunction(value)
            )
        }
    }
}
