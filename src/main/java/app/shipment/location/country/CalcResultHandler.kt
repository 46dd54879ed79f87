/*
 * Applies each transit-time calculation state to the views of CalcTransitTimeActivity and, on
 * success, closes the activity with RESULT_OK.
 */
package app.shipment.location.country

import android.app.Activity
import app.base.message.ButtonState
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.shipment.detail.model.SetUserDestinationContinuation
import app.shipment.launchWithCatch
import com.normebex.NormeBex.R
import com.normebex.shopper.views.shipment.location.CalcTransitTimeActivity
import com.blankj.utilcode.util.ToastUtils
import app.shipment.jobScope

class CalcResultHandler(private val activity: CalcTransitTimeActivity) : (BaseLiveDataState<*, *>) -> Unit {

    override fun invoke(calcState: BaseLiveDataState<*, *>) {
        // The content is disabled only while loading and is enabled again for every other state.
        activity.binding.contentLayout.isEnabled = calcState.state != LoadState.LOADING
        when (calcState.state) {
            LoadState.SUCCESS -> {
                ToastUtils.showShort(R.string.text_calculate_transit_success_hint)
                // The data is read as a pair. When it is present and the checkbox is checked, its
                // two strings go to SetUserDestinationContinuation, launched in jobScope through
                // launchWithCatch.
                val pair = calcState.data as Pair<String, String>?
                if (pair != null) {
                    if (activity.binding.checkBox.isChecked) {
                        launchWithCatch(jobScope, { activity.viewModel.SetUserDestinationContinuation(pair.first, pair.second) })
                    }
                }
                // The activity finishes right after that launch, whether or not a pair was
                // present, without waiting for the launched work.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            LoadState.LOADING -> {
                activity.binding.submitButton.setButtonState(ButtonState.LOADING)
            }
            else -> {
                activity.binding.submitButton.setButtonState(ButtonState.ENABLE)
            }
        }
    }
}
