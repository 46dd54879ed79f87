package app.analytics

/**
 * Checks event names against length, first-character, prefix and character-set rules.
 */
object EventNameValidator {
    fun isValidName(value: String?): Boolean {
        // Null, empty or over-40-character names fail before any other check.
        if (value == null || value.length !in 1..40) return false
        if (!value.first().isLetter()) return false
        // For example, "ga_click" fails here even though its characters are allowed.
        if (reservedPrefixes.any { value.startsWith(prefix = it) }) return false
        return value.all { it.isLetterOrDigit() || it == '_' }
    }

    private val reservedPrefixes = listOf("firebase_", "google_", "ga_")
}
