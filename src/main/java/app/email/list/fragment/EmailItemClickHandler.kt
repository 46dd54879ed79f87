/*
 * Forwards a tapped list item to the fragment's listener and records the click. The message id
 * comes from the item, while the address and platform come from the fragment's current mailbox.
 */
package app.email.list.fragment

import app.analytics.EventTracker
import app.email.list.adapter.EmailListAdapter2
import app.email.list.adapter.EmailListEntity

class EmailItemClickHandler(private val fragment: EmailListFragment) :
    (EmailListAdapter2, Int, EmailListEntity) -> Unit {

    override fun invoke(
        adapter: EmailListAdapter2,
        position: Int,
        item: EmailListEntity
    ) {
        // When listener is null, the safe call skips the forwarding, but the click is still
        // tracked below.
        fragment.listener?.onEmailSelected(
            item.messageId,
            fragment.emailAddress,
            fragment.emailPlatform
        )
        EventTracker.trackClick("email_list_item_click", HashMap<String, Any?>().apply {
            put("email_id", item.messageId)
        })
    }
}
