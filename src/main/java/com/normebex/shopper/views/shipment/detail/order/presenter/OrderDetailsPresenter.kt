package com.normebex.shopper.views.shipment.detail.order.presenter

import app.shipment.detail.adapter.BrandEntity
import app.order.detail.listener.OrderItemListener
import app.shipment.list.EmailSyncDataEntity
import app.shipment.list.OrderEntity

import com.normebex.shopper.views.shipment.detail.order.contract.OrderDetailsContract

/**
 * Holds order state only; the presenter adds no behaviour of its own.
 */
class OrderDetailsPresenter(view: OrderItemListener) :
    OrderDetailsContract.AbsOrderDetailsPresenter(view) {


    /**
     * Empty until a caller assigns an id. The nullable fields stay null until set.
     */
    var orderId: String = ""


    var trackingId: String = ""
    var orderEntity: OrderEntity? = null
    var orderModel:EmailSyncDataEntity?=null
    var brandEntity: BrandEntity? = null
}
