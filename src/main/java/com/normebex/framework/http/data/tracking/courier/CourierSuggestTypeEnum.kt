/*
 * Maps suggestion type strings to two known kinds and reports whether a given string means an
 * order-number suggestion.
 */
package com.normebex.framework.http.data.tracking.courier

enum class CourierSuggestTypeEnum(val value: String) {
    COURIER_DETECT("courier_detect"),
    ORDER_NUMBER("order_number");

    companion object {

        // Unknown or missing values fall back to COURIER_DETECT
        private fun mapEnum(value: String?): CourierSuggestTypeEnum {
            return values().firstOrNull { it.value == value } ?: COURIER_DETECT
        }

        fun isOrderNumberType(type: String?): Boolean {
            // The match is exact and case-sensitive, so "ORDER_NUMBER" or null falls back to
            // COURIER_DETECT and gives false.
            return mapEnum(type) == ORDER_NUMBER
        }
    }
}
