/*
 * Holds the contact screen's state: a loading flag and the rows to show, which default to off and
 * empty.
 */
package app.contact.model

data class ContactState(
    val showLoadUi: Boolean = false,
    val contactList: List<ContactItemEntity> = emptyList()

)
