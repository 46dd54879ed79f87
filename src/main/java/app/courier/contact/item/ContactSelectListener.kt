/*
 * Single-method callback for a chosen contact's code and phone; lambdas fit.
 */
package app.courier.contact.item

fun interface ContactSelectListener {
    fun onSelect(contactCode: String, contactPhone: String)
}
