/*
 * Registers elements in the shared EventTracker.elementInfos map, keyed by container view key, so
 * each key holds at most one element.
 */
package app.analytics

import app.error.CrashReporter

interface ElementTracker {
    fun track(
        pageId: String,
        sectionId: String,
        elementId: String,
        elementContainerViewKey: String,
        desc: String
    ) {
        // Element's constructor takes the container key first, so the arguments are reordered
        // here.
        val elementInfo = Element(elementContainerViewKey, pageId, sectionId, elementId, desc)
        val storedElementInfo = EventTracker.elementInfos[elementContainerViewKey]
        // A repeated key is an error only in debug mode, where it throws and names both element
        // ids.
        if (storedElementInfo != null) {
            // Duplicate container keys are only reported in debug builds; otherwise the entry is replaced.
            if (CrashReporter.isDebugMode()) {
                throw RuntimeException(
                    "view {key: $elementContainerViewKey,elementId: $elementId} " +
                            "is duplicate with {key:$elementContainerViewKey,elementId: " +
                            storedElementInfo.elementId + "}"
                )
            }
        }
        // Outside debug mode, a new element for an existing key replaces the old one.
        EventTracker.elementInfos[elementContainerViewKey] = elementInfo
    }

    /**
     * Implementations decide what clearing removes.
     */
    fun clear()
}
