/*
 * Holds the string values of the two order sync url types.
 */
package com.normebex.framework.http.params.ordersync

enum class OrderSyncUrlTypeEnum(val urlType: String) {
    ORDER_DETAIL("order_detail"),
    ORDER_LIST("order_list")
}
