package app.ship.checkout

import app.shipment.state.SendShipmentViewState

/**
 * Description：发货方信息变化监听
 */
class SendShipmentStateFunction(private val receiver: ShippingFragment) : Function1<SendShipmentViewState, Unit> {

    override fun invoke(state: SendShipmentViewState) {
        val entityList = state.sendShipmentEntityList
        // The whole sender list is resubmitted on every state change.
        receiver.sendShipmentAdapter.submitList(entityList)
    }

}
