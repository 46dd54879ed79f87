/*
 * Holds an immutable snapshot of the feed list screen: grouped entries, load and pagination flags,
 * a cursor and an optional one-time scroll-up event.
 */
package app.feed.list.state

import app.data.state.DataStateBase
import feed.model.FeedsWrapperEntity
import app.lifecycle3.OneTimeEvent
import app.util2.ViewUtils

/**
 * State for [FeedListStore].
 */
data class FeedListViewState(
    val feedsWrapperEntities: List<FeedsWrapperEntity>,
    val isLocalInitialized: Boolean,
    val needPastEnter: Boolean,
    val isDataValid: Boolean?,
    val hasMore: Boolean,
    val nextCursor: String?,
    val isRefresh: Boolean,
    val needScrollUpEvent: OneTimeEvent<Boolean>?
) : DataStateBase() {

    /**
     * Counts multi-selected entries; with [excludeDelivered], delivered ones are skipped.
     */
    fun countPending(excludeDelivered: Boolean): Int {
        // Counts entries in every group: with selected entries whose statuses are "delivered",
        // "DELIVERED" and "in_transit", the result is 3 without exclusion and 1 with it, because
        // the status check ignores case.
        var count = 0
        for (w in feedsWrapperEntities) {
            for (entry in w.feedEntityList) {
                if (excludeDelivered) {
                    if (entry.isMultiModeSelected && !ViewUtils.isSameIgnoreCase(entry.checkPointStatus, "delivered"))
                        count++
                } else {
                    if (entry.isMultiModeSelected)
                        count++
                }
            }
        }
        return count
    }
}
