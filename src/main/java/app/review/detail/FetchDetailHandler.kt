/*
 * Applies the review-detail load state to the bottom sheet. While the request is pending it shows
 * a loading dialog. On success it shows the rating, the tags with selection switched off, and the
 * stored comment. Any other state just closes the loader. The tag and comment views are hidden
 * when their data is null or empty, and the content gets a fixed bottom padding once a review is
 * shown.
 */
package app.review.detail

import android.view.ViewGroup
import app.activity.util.ShipmentHelper
import app.core2.AppUtils
import app.shipment.detail.adapter.ReviewTagAdapter
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import com.normebex.shopper.views.shipment.adapter.ReviewEntity

class FetchDetailHandler(private val fragment: ReviewDetailBottomSheet) : (BaseLiveDataState<ReviewEntity, String>) -> Unit {

    override fun invoke(liveState: BaseLiveDataState<ReviewEntity, String>) {
        fragment.apply {
            when (liveState.state) {
                // The dialog is only shown when the host activity is an AbsCommonActivity;
                // otherwise nothing appears.
                LoadState.LOADING -> {
                    (activity as? AbsCommonActivity)?.showLoadingDialog()
                }
                LoadState.SUCCESS -> {
                    dismissLoading()
                    (liveState.data as ReviewEntity?)?.let {
                        // A missing rating falls back to 5, so the hint gets 4 and the bar is set
                        // to 5.0.
                        val rating = it.rating ?: 5
                        updateScoreHint(rating - 1)
                        binding.ratingBar.setNewRatingSelectedNumberPosition(rating.toFloat())
                        val tags = it.tags
                        ShipmentHelper.setVisibleOrGone(binding.reviewDetailTagFlow, !tags.isNullOrEmpty())
                        val detailComment = it.detailComment
                        ShipmentHelper.setVisibleOrGone(
                            binding.frame,
                            !detailComment.isNullOrEmpty()
                        )
                        if (!tags.isNullOrEmpty()) {
                            // Tag selection is switched off before the fetched tags are attached.
                            binding.reviewDetailTagFlow.setSelectEnable(false)
                            val tagAdapter =
                                ReviewTagAdapter(tags)
                            binding.reviewDetailTagFlow.adapter = tagAdapter
                        }
                        if (!detailComment.isNullOrEmpty()) {
                            binding.inputEdit.setText(it.detailComment)
                            val inputEdit = binding.inputEdit
                            val layoutParams = inputEdit.layoutParams
                            // Replaces the edit box's height with WRAP_CONTENT so it sizes to the
                            // loaded comment.
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            inputEdit.layoutParams = layoutParams
                        }
                        //设置评分后底部 padding
                        binding.contentLayout.setPadding(
                            binding.contentLayout.paddingLeft,
                            binding.contentLayout.paddingTop,
                            binding.contentLayout.paddingRight,
                            AppUtils.getDimensionValue(R.dimen.dp_56).toInt()
                        )
                    }
                }
                else -> {
                    // ERROR and any other state only dismiss the loader, and the views keep their
                    // earlier content.
                    dismissLoading()
                }
            }
        }
    }
}
