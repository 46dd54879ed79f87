package app.analytics

/**
 * Payload source that also supplies the name of a page.
 */
interface ScreenEventSource : EventPayloadSource {
    fun getPageName(): String
}
