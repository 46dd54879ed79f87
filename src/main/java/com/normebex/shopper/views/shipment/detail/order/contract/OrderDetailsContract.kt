/*
 * Declares the abstract order-details presenter base, which binds an OrderItemListener view
 * through MvpBasePresenter.
 */
package com.normebex.shopper.views.shipment.detail.order.contract

import app.order.detail.listener.OrderItemListener

import com.normebex.common.mvp.base.view.MvpBasePresenter

interface OrderDetailsContract {
    abstract class AbsOrderDetailsPresenter(view: OrderItemListener) :
        MvpBasePresenter<OrderItemListener>(view)
}
