package app.analytics

import com.google.gson.annotations.SerializedName

/**
 * Gson model whose JSON keys are name and parameters, with parameters split into common and event
 * maps.
 */
data class EventAnalysisParams(
    @SerializedName("name") var name: String? = null,
    @SerializedName("parameters") var parameters: Parameters? = null
) {
    /**
     * Both maps start empty and mutable, so callers can add entries directly.
     */
    data class Parameters(
        @SerializedName("common") var commonMap: MutableMap<String, Any> = mutableMapOf(),
        @SerializedName("event") var eventMap: MutableMap<String, Any> = mutableMapOf()
    )
}
