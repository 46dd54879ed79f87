package app.analytics

/**
 * Supplies an event name and optional parameters.
 */
interface EventPayloadSource {
    fun getName(): String
    /**
     * By default returns a new empty insertion-ordered map.
     */
    fun getEventParams(): Map<String, Any> = LinkedHashMap()
}
