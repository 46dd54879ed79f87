/*
 * Runs after a background task. It reads the store's current list state and, through
 * applyTransform and a ConditionalMapFunction, replaces the items that match filter with the
 * output of mapper. It then publishes the new state to the store's LiveData.
 */
package app.feed.list.state

import app.shipment.list.ShipmentItemEntity
import app.task.BackgroundTask
import app.util.strings.StringUtils
import app.util2.ThreadUtils

/**
 * Side-effect consumer that updates feed list state.
 */
class UpdateFeedStateAction(
    val owner: FeedListStore,
    val filter: Function1<ShipmentItemEntity, Boolean>,
    val mapper: Function1<ShipmentItemEntity, ShipmentItemEntity>
) : Function1<BackgroundTask<*>, Unit> {
    override fun invoke(task: BackgroundTask<*>) {
        // Does nothing when the LiveData has no state yet.
        val state = owner.feedList.value ?: return
        val newState = owner.applyTransform(
            state,
            ConditionalMapFunction(filter, mapper)
        )
        val liveData = owner.feedList
        // On the main thread the value is set at once; from other threads postValue hands it to
        // the main thread later, and a newer post before delivery replaces an older one.
        if (ThreadUtils.isMainThread()) {
            // The value is checked again because it may have been cleared since the first read; if
            // it is gone, an exception with the state class name is thrown instead of storing the
            // new state.
            if (liveData.value == null)
                throw NullPointerException(
                    StringUtils.concatClassName("MutableLiveData<", FeedListViewState::class.java, "> not contain value.")
                )
            liveData.value = newState
        } else {
            if (liveData.value == null)
                throw NullPointerException(
                    StringUtils.concatClassName("MutableLiveData<", FeedListViewState::class.java, "> not contain value.")
                )
            liveData.postValue(newState)
        }
    }
}
