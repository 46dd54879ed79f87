/*
 * Top-level Gson model for the brands array, where each element parses into OrderSyncBrandData and
 * the list defaults to null.
 */
package com.normebex.framework.http.data.ordersync

import com.google.gson.annotations.SerializedName

data class BrandConfigData(
    @SerializedName("brands")
    val orderSyncBrandData: List<OrderSyncBrandData>? = null
){
    override fun toString(): String {
        return "BrandConfigData(orderSyncBrandData=$orderSyncBrandData)"
    }
}
