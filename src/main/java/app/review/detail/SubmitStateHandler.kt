package app.review.detail

import app.base.message.ButtonState
import com.normebex.NormeBex.R
import com.normebex.framework.base.state.BaseLiveDataState
import com.normebex.framework.base.state.LoadingState
import com.normebex.shopper.views.shipment.adapter.ReviewEntity
import com.blankj.utilcode.util.ToastUtils

class SubmitStateHandler(private val fragment: ReviewDetailSheetFragment) : (BaseLiveDataState) -> Unit {

    override fun invoke(liveState: BaseLiveDataState) {
        fragment.apply {
            when (liveState.state) {
                LoadingState.LOADING -> {
                    // The button goes back to ENABLE on failure or any other state.
                    binding.submitButton.buttonState = ButtonState.LOADING
                }
                LoadingState.SUCCESSFUL -> {
                    //有评价提交成功
                    (liveState.data as ReviewEntity?)?.rating?.let {
                        listener?.onStarsSelected(it)
                    }
                    ToastUtils.e(R.string.text_review_submit_success)
                    // Allows state loss so a result that arrives after the state is saved does not
                    // throw.
                    dismissAllowingStateLoss()
                }
                LoadingState.FAILED -> {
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
