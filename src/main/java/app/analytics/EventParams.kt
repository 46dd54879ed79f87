package app.analytics

/**
 * The parameters a page adds to its events by default: a new, empty, insertion-ordered map on
 * every call, as [EventPayloadSource.getEventParams] gives.
 */
@JvmOverloads
fun newParamMap(source: Any? = null): MutableMap<String, Any> = LinkedHashMap()
