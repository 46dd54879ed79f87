/*
 * Immutable record tying one tracked element's page, section and element ids to its container view
 * key.
 */
package app.analytics

data class Element(
    val elementContainerViewKey: String,
    val pageId: String,
    val sectionId: String,
    val elementId: String,
    val desc: String
)
