/*
 * Handles one feed-list response inside a retry loop. When data is present, it maps the feed
 * details into shipment items for the presenter's current tab, merges them into the list store as
 * a retry refresh, then posts a ListUpdateTask with the same items. The result then goes to
 * RetryDelayFunction, which counts retry_key errors.
 */
package app.shipment.tab.rx

import app.activity.util.ShipmentHelper
import app.feed.detail.FeedMapper
import app.feed.list.state.FeedRefreshType
import app.log.Logger
import app.model.tracking.ListMode
import app.util2.ThreadUtils
import com.normebex.framework.http.data.tracking.FeedListData
import com.normebex.framework.http.retrofits.Repo
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter
import io.reactivex.Observable
import io.reactivex.functions.Function

class RefreshRetryMapper(
    val presenter: TrackingListTabPresenter
) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        // The unchecked cast needs a Repo; a null data field skips the merge and goes straight to
        // the error below.
        val response = t as Repo<FeedListData>

        response.data?.let { data ->
            val feedDetails = data.feedDetailDataList
            val items = ShipmentHelper.toShipmentItems(
                FeedMapper.mapFeedDetails(
                    feedDetails,
                    null,
                    true,
                    false,
                    ListMode.NORMAL,
                    presenter.currentTab()
                )
            )
            presenter.listStore.mergeEntities(
                items,
                FeedRefreshType.REMOTE_REFRESH_RETRY_LIST,
                null
            )
            Logger.logValueI("instant track 刷新列表数据")
            ThreadUtils.post(ListUpdateTask(presenter, items))
        }
        // Always fails with the retry key so the retry handler schedules another attempt
        return Observable.error<Any>(Throwable("retry_key"))
    }
}
