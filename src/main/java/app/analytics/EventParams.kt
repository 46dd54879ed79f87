package app.analytics

/**
 * A new, empty, insertion-ordered parameter map for an event source's page events.
 */
fun newParamMap(source: EventPayloadSource): MutableMap<String, Any> = LinkedHashMap()

@JvmName("newParamMapOf")
fun EventPayloadSource.newParamMap(): MutableMap<String, Any> = newParamMap(this)
