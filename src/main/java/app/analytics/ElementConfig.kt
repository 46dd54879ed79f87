/*
 * Mutable holder whose string fields default to empty and enter_time to zero.
 */
package app.analytics

class ElementConfig(
    var el_sn: String? = "",
    var st_sn: String? = "",
    var pg_sn: String? = "",
    var left_bold: String? = "",
    var enter_time: Long = 0
)
