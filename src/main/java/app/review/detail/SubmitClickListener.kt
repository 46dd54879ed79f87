/*
 * On a submit click, reads the star position and comment from the sheet, logs an analytics click
 * event and starts the review creation in the view model's scope.
 */
package app.review.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import app.activity.util.ShipmentHelper
import app.analytics.EventTracker
import app.base.ui.ThrottledClickListener
import app.shipment.detail.model.CreateReviewContinuation
import app.shipment.launchWithCatch

class SubmitClickListener(private val fragment: ReviewDetailBottomSheet) : ThrottledClickListener() {

    override fun onThrottledClick(v: View) {
        fragment.apply {
            val viewModel = this.viewModel
            val star = binding.ratingBar.position
            val message = binding.inputEdit.text.toString()
            val trackingId: String? = viewModel.savedState[ReviewDetailBottomSheet.KEY_TRACKING_ID]
            // Without a saved tracking id the click does nothing: no event is logged and no
            // request is made.
            trackingId?.let {
                // The event map is built from the feed id and a second read of the tracking id.
                val map = ShipmentHelper.buildReviewPageMap(
                    viewModel.savedState[ReviewDetailBottomSheet.KEY_FEED_ID],
                    viewModel.savedState[ReviewDetailBottomSheet.KEY_TRACKING_ID]
                )
                EventTracker.trackElementClick(
                    "review_detail_submit_click",
                    map
                )
                launchWithCatch(viewModel.viewModelScope, {
                    viewModel.CreateReviewContinuation(it, star, message)
                })
            }
        }
    }
}
