/*
 * Serializable email account record; only emailStatus can be reassigned after construction.
 */
package app.shipment.list

import java.io.Serializable

data class EmailSyncDataEntity(
    var emailStatus: String,
    val emailAddress: String,
    val emailPlatform: String
) : Serializable
