/*
 * Enumerates the anonymous tracking limit experiment's groups, each wrapping its remote config
 * string value.
 */
package app.abtesting.enums

/**
 * 游客限制灰度实验
 */
enum class TrackingLimitValue(val value: String) {
    OPEN("tracking_i_enable_anonymous_limit_open"),
    CLOSE("tracking_i_enable_anonymous_limit_close"),
    NONE("tracking_i_enable_anonymous_limit_none");

    companion object
}
