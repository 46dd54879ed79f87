package app.email.list

import app.event.post.Identifiable

class EmailSyncState(
    var sourceType: Int,
    var level: Int = 1,
    var isAuthorized: Boolean = false,
    var syncEnabled: Boolean = false,
    var emailAddress: String? = null,
    var emailPlatform: String? = null,
    var scopes: List<String>? = null,
    var isSelected: Boolean = false,
    var displayName: String? = null,
    var isHidden: Boolean = false,
    var needReauthorize: Boolean = false
) : Identifiable {

    fun getSyncStatus(): String {
        // Reauthorization is reported only while sync is both enabled and authorized; otherwise
        // the plain switch state decides.
        if (needReauthorize && syncEnabled && isAuthorized) return "need_authorization"
        return if (syncEnabled) "enable_sync" else "disable_sync"
    }

    override fun getId(): String {
        // A null part joins as the text "null", so the id is never null.
        return emailAddress + emailPlatform
    }
}
