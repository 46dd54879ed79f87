package app.analytics

/**
 * Strings default to empty but remain nullable; duration starts at 0.
 */
class ElementConfig(
    var label: String? = "",
    var hint: String? = "",
    var tag: String? = "",
    var source: String? = "",
    var duration: Long = 0
)
