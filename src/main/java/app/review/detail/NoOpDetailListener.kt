/*
 * Answers the tracking detail adapter's callbacks with empty bodies, so clicks, long clicks and
 * selections on transit, address, status, carrier, header and product rows do nothing here. Only
 * the banner click acts, handing this listener to TrackingListenerUtils.attachListener.
 */
package app.review.detail

import app.shipment.detail.adapter.BrandEntity
import app.shipment.detail.adapter.TrackingDetailAdapter
import app.shipment.detail.adapter.TrackingListenerUtils
import app.shipment.detail.state.CourierInfo
import app.shipment.detail.state.ShipmentDetailHeaderEntity
import app.shipment.list.OrderEntity
import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity

/**
 * The fragment argument is a plain constructor parameter, not a property, so no method here can
 * reach it.
 */
class NoOpDetailListener(fragment: CourierDetailFragment) : TrackingDetailAdapter.TrackingDetailListener {
    override fun onTransitInfoClick(orderEntity: OrderEntity, brandEntity: BrandEntity?) {

    }

    override fun onHeaderClick(detailHeaderEntity: ShipmentDetailHeaderEntity) {

    }

    override fun onTransitTimeClick(position: Int, index: Int) {

    }

    override fun onTransitAddressClick(
        label: String?,
        position: Int,
        from: TransitAddressEntity?,
        to: TransitAddressEntity?
    ) {

    }

    override fun onPickupAddressClick(address: String?) {

    }

    override fun onStatusClick(status: Int, index: Int) {

    }

    override fun onCarrierClick(name: String?) {

    }

    override fun onBannerClick() {
        // Passes this same instance on every banner click.
        TrackingListenerUtils.attachListener(this)
    }

    override fun onTransitAddressLongClick(
        label: String?,
        position: Int,
        from: TransitAddressEntity?,
        to: TransitAddressEntity?
    ) {

    }

    override fun onProductClick(courier: CourierInfo?, position: Int, index: Int) {
    }
}
