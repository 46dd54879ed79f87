/*
 * Finishes the add-suggested-courier request for one tracking ID. On data, it marks the sheet
 * finished with the ADD callback type, posts a TabSelection event, starts a background delete of
 * the suggestion and records a success event. Null data shows the no-connection toast. Errors are
 * recorded with their code and then passed to the view model for toast mapping.
 */
package app.shipment.suggest.model

import app.action.TaskExecutors
import app.activity.util.ShipmentHelper
import app.analytics.EventTracker
import app.feature.suggest.state.SuggestCallbackType
import app.model.TabSelection
import app.net.observer.BaseRepoObserver
import app.net.observer.TrackingService
import app.shipment.list.ShipmentItemEntity
import com.normebex.framework.http.data.tracking.detail.FeedDetailData
import com.normebex.framework.http.params.feed.FeedParams
import com.normebex.framework.http.params.tracking.DeleteSuggestionCourierTrackingParams
import org.greenrobot.eventbus.EventBus

class AddSuggestCourierCallback(
    private val viewModel: SuggestCourierViewModel,
    private val trackingId: String,
    private val shipmentItem: ShipmentItemEntity,
    private val feedParams: FeedParams
) : BaseRepoObserver.Listener<FeedDetailData?> {

    override fun onSuccessData(data: FeedDetailData?) {
        if (data == null) {
            viewModel.showNoConnection()
        } else {
            viewModel.updateSuggestionState {
                copy(isLoading = false, isFinished = true, suggestCallbackType = SuggestCallbackType.ADD)
            }
            EventBus.getDefault().post(TabSelection(4))
            // The subscription is not kept, so the delete runs on the IO scheduler and its result
            // only reaches the log in DeleteSuggestionCourierObserver.
            TrackingService.getInstance().checkoutApi
                .deleteSuggestionCourierTracking(DeleteSuggestionCourierTrackingParams(trackingId))
                .subscribeOn(TaskExecutors.getIoScheduler())
                .subscribe(DeleteSuggestionCourierObserver())
            EventTracker.trackCreateShipment(
                "2131297326",
                ShipmentHelper.buildCreateTrackingParams(
                    shipmentItem.feedId, shipmentItem.trackingId, "suggest_courier", "suggest_courier",
                    "success", 1, feedParams
                )
            )
        }
    }

    override fun onCustomError(code: Int, message: String): Boolean {
        // Failures are recorded with empty feed and tracking IDs, and the numeric error code takes
        // the place of "success".
        EventTracker.trackCreateShipment(
            "2131297326",
            ShipmentHelper.buildCreateTrackingParams(
                "", "", "suggest_courier", "suggest_courier",
                code.toString(), 1, feedParams
            )
        )
        val result = viewModel.handleErrorCode(code)
        // Loading is cleared here only for codes that handleErrorCode does not map to a toast. For
        // mapped codes the state gains just the toast event.
        if (!result) {
            onComplete()
        }
        return result
    }

    override fun onComplete() {
        viewModel.setLoading(false)
    }
}
