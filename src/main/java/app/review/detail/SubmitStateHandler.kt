package app.review.detail

import app.base.message.ButtonState
import com.normebex.NormeBex.R
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import com.normebex.shopper.views.shipment.adapter.ReviewEntity
import com.blankj.utilcode.util.ToastUtils

class SubmitStateHandler(private val fragment: ReviewDetailBottomSheet) : (BaseLiveDataState<ReviewEntity, String>) -> Unit {

    override fun invoke(liveState: BaseLiveDataState<ReviewEntity, String>) {
        fragment.apply {
            when (liveState.state) {
                LoadState.LOADING -> {
                    // The button goes back to ENABLE on failure or any other state.
                    binding.submitButton.buttonState = ButtonState.LOADING
                }
                LoadState.SUCCESS -> {
                    //有评价提交成功
                    (liveState.data as ReviewEntity?)?.rating?.let {
                        listener?.onStarsSelected(it)
                    }
                    ToastUtils.e(R.string.text_review_submit_success)
                    // Allows state loss so a result that arrives after the state is saved does not
                    // throw.
                    dismissAllowingStateLoss()
                }
                LoadState.ERROR -> {
                    val error = liveState.errorData as String?
                    if (!error.isNullOrEmpty()) {
                        ToastUtils.f(error)
                    }
                    binding.submitButton.buttonState = ButtonState.ENABLE
                }
                else -> {
                    binding.submitButton.buttonState = ButtonState.ENABLE
                }
            }
        }
    }
}
