/*
 * Tracking source values, each paired with the lowercase string used as its API value.
 */
package app.model.tracking

enum class TrackingSource(val apiValue: String) {
    TRACKING("tracking"),
    ORDER("order"),
    WEBSITE_TRACKING("website_tracking");

    companion object
}
