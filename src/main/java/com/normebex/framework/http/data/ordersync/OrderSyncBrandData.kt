/*
 * Per-brand configuration parsed by Gson: a flag and a minimum version number, login and page
 * pattern groups, URLs, a logo and header pairs. The nested pattern types each hold string lists,
 * and the execute_js_regex entries also carry a script.
 */
package com.normebex.framework.http.data.ordersync

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses; keys missing
 * from the JSON keep defaults such as 43000, false and true, but an explicit JSON null still sets
 * the field to null.
 */
data class OrderSyncBrandData(
    @SerializedName("android_min_version")
    val androidMinVersion: Int? = 43000,
    @SerializedName("enable")
    val enable: Boolean? = false,
    @SerializedName("is_login_by_redirect")
    val isLoginByRedirect: Boolean? = true,
    @SerializedName("login_page_regex")
    val loginPageRegex: LoginPageRegex? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("order_page_regex")
    val orderPageRegex: OrderPageRegex? = null,
    @SerializedName("detail_page_regex")
    val detailPageRegex: DetailPageRegex? = null,
    @SerializedName("order_detail_url")
    val detailStr: String?=null,
    @SerializedName("execute_js_regex")
    val executeJsRegex: List<ExecuteJsRegex>?=null,
    @SerializedName("order_url")
    val orderUrl: String? = null,
    @SerializedName("logo_url")
    val logoUrl: String? = null,
    @SerializedName("header")
    val headerMap: Map<String,String>?= null

) {
    /**
     * The nested pattern classes don't override toString, so they print as class name and hash
     * rather than their contents.
     */
    override fun toString(): String {
        return "OrderSyncBrandData(androidMinVersion=$androidMinVersion, enable=$enable, isLoginByRedirect=$isLoginByRedirect, loginPageRegex=$loginPageRegex, name=$name, orderPageRegex=$orderPageRegex, detailPageRegex=$detailPageRegex, detailStr=$detailStr, executeJsRegex=$executeJsRegex, orderUrl=$orderUrl, logoUrl=$logoUrl, headerMap=$headerMap)"
    }
}
