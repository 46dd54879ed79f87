/*
 * Reacts to rating-bar changes by swapping the tag list when the rating crosses between the
 * negative and positive tag ranges. Each range's selection is kept in the view model's tagCache
 * under "lower" or "high". Leaving a range saves its current selection and entering one restores
 * what was saved for it. A move within one range only refreshes the score hint.
 */
package app.review.detail

import app.log.Logger
import app.shipment.detail.adapter.ReviewTagAdapter
import app.shipment.detail.model.TrackingReviewDetailViewModel as ReviewDetailViewModel
import com.normebex.common.widget.CommonRatingBar
import com.normebex.common.widget.flowlayout.CommonTagFlowLayout

class RatingTagListener(private val fragment: ReviewDetailBottomSheet) : CommonRatingBar.OnRatingChangeListener {

    override fun onRatingChanged(
        ratingCount: Float,
        ratingBefore: Int,
        ratingCountAfter: Float,
        ratingAfter: Int
    ) {
        Logger.logValueD("jdoe", "before:$ratingBefore;after:$ratingAfter")
        fragment.apply {
            val viewModel = this.viewModel
            val inLower =
                (ratingBefore in ReviewDetailViewModel.NEGATIVE_TAG_RANGE && ratingAfter in ReviewDetailViewModel.NEGATIVE_TAG_RANGE)
            val inHigh =
                (ratingBefore in ReviewDetailViewModel.POSITIVE_TAG_RANGE && ratingAfter in ReviewDetailViewModel.POSITIVE_TAG_RANGE)
            // A rating that lies in neither range also lands here: the tags are rebuilt for it,
            // but nothing is saved or restored.
            if (!inLower && !inHigh) {
                val list = binding.reviewDetailTagFlow.selectedList
                if (ratingBefore in ReviewDetailViewModel.NEGATIVE_TAG_RANGE &&
                    ratingAfter in ReviewDetailViewModel.POSITIVE_TAG_RANGE
                ) {
                    // An empty selection deletes the key rather than storing an empty set, so a
                    // later restore for that range is skipped.
                    if (list.isEmpty()) {
                        viewModel.tagCache.remove("lower")
                    } else {
                        viewModel.tagCache["lower"] = list
                    }
                } else if (ratingBefore in ReviewDetailViewModel.POSITIVE_TAG_RANGE &&
                    ratingAfter in ReviewDetailViewModel.NEGATIVE_TAG_RANGE
                ) {
                    if (list.isEmpty()) {
                        viewModel.tagCache.remove("high")
                    } else {
                        viewModel.tagCache["high"] = list
                    }
                }
                // Built only after the save, because the save reads selectedList from the layout
                // while it still shows the old tags.
                val tagAdapter = ReviewTagAdapter(viewModel.getTagsForRating(ratingAfter))
                var cachedTags: Set<Int>? = null
                if (ratingBefore in ReviewDetailViewModel.NEGATIVE_TAG_RANGE &&
                    ratingAfter in ReviewDetailViewModel.POSITIVE_TAG_RANGE
                ) {
                    cachedTags = viewModel.tagCache["high"]
                } else if (ratingBefore in ReviewDetailViewModel.POSITIVE_TAG_RANGE &&
                    ratingAfter in ReviewDetailViewModel.NEGATIVE_TAG_RANGE
                ) {
                    cachedTags = viewModel.tagCache["lower"]
                }
                if (!cachedTags.isNullOrEmpty()) {
                    tagAdapter.selectedPositions.clear()
                    tagAdapter.selectedPositions.addAll(cachedTags)
                    // let the bound tag layout redraw with the restored selection
                    val dataChangedListener = tagAdapter.listener
                    if (dataChangedListener != null) {
                        // Any listener on the adapter is cast to CommonTagFlowLayout; its own
                        // selection is cleared and the adapter reassigned so it redraws with the
                        // restored positions.
                        val layout = dataChangedListener as CommonTagFlowLayout
                        layout.selectedPositions.clear()
                        layout.adapter = tagAdapter
                    }
                }
                binding.reviewDetailTagFlow.adapter = tagAdapter
            }
            // Runs on every change and passes ratingAfter unchanged, unlike the fetch handler,
            // which passes the rating minus one.
            updateScoreHint(ratingAfter)
        }
    }
}
