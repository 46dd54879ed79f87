/*
 * Callbacks that an order list screen implements, on top of ProgressAccountView, for item clicks,
 * option and detail dialogs, and dismissing.
 */
package app.order.detail.listener

import app.account.base.ProgressAccountView

interface OrderItemListener : ProgressAccountView {

    fun onItemClick(orderNumber: String, type: String, link: String)
    fun showOptions(title: String, message: String, providers: Array<String>)
    fun showDetail(title: String, message: String, items: Array<String>)
    fun dismiss()
}
