package app.email.list.adapter

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.event.post.BaseEntityAdapter
import app.event.post.Identifiable
import com.normebex.common.pagestate.PageLifeCycleHolder
import java.util.HashMap

/**
 * [EmailListImpressionTracker]
 *
 * An implementation of [BaseEntityAdapter] for the email list.
 *
 * Fires analytical impression events for email items.
 *
 * Tracking Logic:
 * - [matchesItem]: Defines which entities count. Currently allows all entities.
 * - [bindItem]: Sends the impression event with the email's message id.
 */
class EmailListImpressionTracker : BaseEntityAdapter<ListAdapter<Identifiable, RecyclerView.ViewHolder>, Identifiable> {
    constructor(recyclerView: RecyclerView, pageState: PageLifeCycleHolder) : super(
        recyclerView,
        pageState
    )

    override fun matchesItem(entity: Identifiable): Boolean {
        // This cast throws ClassCastException for any entity that is not an EmailListEntity.
        entity as EmailListEntity

        // Every email entity counts for impressions.
        return true
    }

    override fun bindItem(entity: Identifiable, start: Int, end: Int) {
        entity as EmailListEntity

        val eventParams: MutableMap<String, Any?> = HashMap()
        // Only the message id is reported; the visible range is not sent.
        eventParams.put("email_id", entity.messageId)

        EventTracker.trackImpression("email_list_item_impr", eventParams)
    }
}
