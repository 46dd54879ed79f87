/*
 * Immutable holder for an email's title, type and displayable body.
 */
package app.feature.email.model

data class EmailBodyEntity(
    val messageTitle: String? = null,
    val messageType: String? = null,
    val message: String? = null
)
