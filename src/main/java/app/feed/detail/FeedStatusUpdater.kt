/*
 * Runs batch operations on shipment feeds and reports each stage through callback interfaces.
 * Marking shipments as delivered takes one of two paths. When every shipment already reads
 * delivered, the change is applied locally and unread shipments are saved and marked read.
 * Otherwise the server is asked to mark them delivered. Deleting always goes to the server, and
 * each request is lifted through the view's autoDispose operator before it is subscribed.
 */
package app.feed.detail

import app.account.base.AccountBaseView
import app.activity.util.ShipmentHelper
import app.feed.list.state.FeedListRepository
import app.feed.list.state.SaveFeedsTask
import app.rx.dispose.AutoDisposeObserver
import app.shipment.list.ShipmentItemEntity
import app.task.TaskBuilder
import app.util2.ViewUtils
import com.normebex.framework.http.params.tracking.UpdateMultiFeedParam
import io.reactivex.exceptions.Exceptions
import io.reactivex.observers.DisposableObserver
import io.reactivex.plugins.RxJavaPlugins

object FeedStatusUpdater {

    fun markShipmentsAsDelivered(
        view: AccountBaseView,
        shipments: List<ShipmentItemEntity>,
        callback: StatusCallback
    ) {

        // Starts true, so an empty list takes the local path, as does a list whose non-null items
        // all read delivered in any case. For example, statuses Delivered and DELIVERED keep it
        // true, while one InTransit sets it false and ends the scan.
        var isAllShippedDelivered = true
        for (item in shipments) {
            if (item != null && !ViewUtils.isSameIgnoreCase(item.checkPointStatus, "delivered")) {
                isAllShippedDelivered = false
                break
            }
        }
        if (isAllShippedDelivered) {
            // Callers hear about the local change before any saving or network work begins.
            callback.onLocalStatusUpdated(shipments)
            val unreadData = ArrayList<ShipmentItemEntity>()
            for (item in shipments) {
                if (item.isUnReadState) {
                    unreadData.add(item)
                }
            }

            // Ids are parsed with the flag false here and with true on the server path.
            val slugs = ShipmentHelper.parseFeedIds(shipments,false)

            // If no shipment is unread or no ids were parsed, nothing is saved or sent, and the
            // callback receives only onLocalStatusUpdated.
            if (unreadData.isNotEmpty() && slugs.isNotEmpty()) {
                val repository = FeedListRepository.instance
                val taskBuilder = TaskBuilder.create(
                    SaveFeedsTask(repository, "TrackingListModel-updateDBFeedListReadStatusData", slugs)
                )
                taskBuilder.progress = 0
                taskBuilder.schedule()
                // onLocalStatusRevert gets the ids right after the save is scheduled and before
                // the mark-as-read request is subscribed.
                callback.onLocalStatusRevert(slugs)
                val observable = FeedListRepository.instance
                    .markAsReadMulti(slugs)!!
                    .lift(view.autoDispose())
                // The mark-as-read outcome never reaches the callback; values and errors go only
                // to this observer.
                val observer = AutoDisposeObserver<Any>()
                // Subscribe; non-fatal failures are reported and rethrown as NullPointerException
                try {
                    observable.subscribe(observer)
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    Exceptions.throwIfFatal(e)
                    RxJavaPlugins.onError(e)
                    val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                    npe.initCause(e)
                    throw npe
                }
            }

        } else {
            val slugs = ShipmentHelper.parseFeedIds(shipments,true)

            // The callback hears onStatusStart before the request. Each emitted pair then goes to
            // onStatusResult and a failure goes to onStatusError, both with the same ids.
            callback.onStatusStart(slugs)
            val observable = FeedListRepository.instance
                .updateMultiFeeds("mark-as-delivered-multi", UpdateMultiFeedParam(slugs))
                .lift(view.autoDispose())
            val observer = object : DisposableObserver<Pair<List<String>, List<String>>>() {
                override fun onError(e: Throwable) {
                    callback.onStatusError(slugs, e)
                }

                override fun onNext(result: Pair<List<String>, List<String>>) {
                    callback.onStatusResult(slugs, result)
                }

                // Completion is ignored, so callers see the last result or error as the end of the
                // operation.
                override fun onComplete() {}
            }
            // Subscribe; non-fatal failures are reported and rethrown as NullPointerException
            try {
                observable.subscribe(observer)
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                RxJavaPlugins.onError(e)
                val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                npe.initCause(e)
                throw npe
            }
        }
    }

    fun deleteShipments(
        view: AccountBaseView,
        shipments: List<ShipmentItemEntity>,
        callback: DeleteCallback
    ) {
        // Deletion checks no statuses and parses ids with the flag false.
        val slugs = ShipmentHelper.parseFeedIds(shipments,false)
        callback.onDeleteStart(slugs)
        val observable = FeedListRepository.instance
            .updateMultiFeeds("delete-multi", UpdateMultiFeedParam(slugs))
            .lift(view.autoDispose())
        val observer = object : DisposableObserver<Pair<List<String>, List<String>>>() {
            override fun onError(e: Throwable) {
                callback.onDeleteError(slugs, e)
            }

            override fun onNext(result: Pair<List<String>, List<String>>) {
                callback.onDeleteResult(slugs, result)
            }

            override fun onComplete() {}
        }
        // Subscribe; non-fatal failures are reported and rethrown as NullPointerException
        try {
            observable.subscribe(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }
    }

    /**
     * Receives onDeleteStart with the parsed ids before the request, then onDeleteResult for each
     * emitted pair or onDeleteError on failure, always with those same ids.
     */
    interface DeleteCallback {
        fun onDeleteStart(slugs: List<String>)
        fun onDeleteResult(slugs: List<String>, value: Pair<List<String>, List<String>>)
        fun onDeleteError(slugs: List<String>, error: Throwable)

    }

    /**
     * Only markShipmentsAsDelivered drives this. The local path calls onLocalStatusUpdated and
     * possibly onLocalStatusRevert, and the server path calls onStatusStart, then onStatusResult
     * or onStatusError.
     */
    interface StatusCallback {
        fun onLocalStatusRevert(slugs: List<String>)
        fun onLocalStatusUpdated(trackingItems: List<ShipmentItemEntity>)
        fun onStatusStart(slugs: List<String>)
        fun onStatusResult(slugs: List<String>, value: Pair<List<String>, List<String>>)
        fun onStatusError(slugs: List<String>, error: Throwable)

    }
}
