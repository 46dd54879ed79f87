/*
 * Models one row of a contact list; the row is identified by its phone number through
 * Identifiable, and the expand and enable flags are mutable so a row can be changed in place.
 */
package app.contact.model

import app.event.post.Identifiable

data class ContactItemEntity(
    val viewType: Int,
    val courierSlug: String,
    var isExpand: Boolean = false,
    val enableFolders:Boolean = false,
    val iconLogo:String? = null,

    val countryName: String? = null,
    val countryCode: String? = null,
    val countryIso3Code:String? = null,
    val areaCode:String? = null,
    val contactPhone:String? = null,
    var enableIprContactItem:Boolean = true,
    val childContactList:List<String>? = null

) : Identifiable{
    /**
     * A row with no phone gets an empty id, so all such rows share the same id.
     */
    override fun getId(): String? = contactPhone ?: ""
}
