/*
 * Holds one bound mailbox's sync display state and collapses it into a status string; its
 * Identifiable id is the address text followed directly by the platform text.
 */
package app.email.list

import app.event.post.Identifiable

class EmailSyncState(
    @JvmField var sourceType: Int,
    @JvmField var level: Int = 1,
    var authorized: Boolean = false,
    var syncEnabled: Boolean = false,
    @JvmField var emailAddress: String? = null,
    var emailPlatform: String? = null,
    var scopes: List<String>? = null,
    var selected: Boolean = false,
    @JvmField var displayName: String? = null,
    var hidden: Boolean = false,
    var needReauthorize: Boolean = false
) : Identifiable {

    fun getSyncStatus(): String {
        // need_authorization wins only when reauthorization is flagged while sync and
        // authorization are both on; otherwise syncEnabled alone picks enable_sync or
        // disable_sync.
        if (needReauthorize && syncEnabled && authorized) return "need_authorization"
        return if (syncEnabled) "enable_sync" else "disable_sync"
    }

    override fun getId(): String {
        return emailAddress + emailPlatform
    }
}
