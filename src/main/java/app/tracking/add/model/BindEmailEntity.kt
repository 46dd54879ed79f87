package app.tracking.add.model

import app.event.post.Identifiable

data class BindEmailEntity(
    val emailAddress: String,
    val emailPlatform: String,
    var isSelected: Boolean = false
) : Identifiable {
    override fun getId(): String {
        return emailAddress + emailPlatform
    }
}
