/*
 * Finishes a replace-with-suggested-courier request. Data marks the sheet finished with the
 * REPLACE callback type, and null data shows the no-connection toast. Error codes go to
 * handleErrorCode, and loading is cleared only for codes it does not map to a toast.
 */
package app.shipment.suggest.model

import app.feature.suggest.state.SuggestCallbackType
import app.net.observer.BaseRepoObserver
import com.normebex.framework.http.data.tracking.detail.FeedDetailData

class ReplaceSuggestCourierCallback(
    private val viewModel: SuggestCourierViewModel
) : BaseRepoObserver.Listener<FeedDetailData?> {

    override fun onSuccessData(data: FeedDetailData?) {
        if (data == null) {
            viewModel.showNoConnection()
        } else {
            viewModel.updateSuggestionState {
                copy(
                    isLoading = false,
                    isFinished = true,
                    suggestCallbackType = SuggestCallbackType.REPLACE
                )
            }
        }
    }

    override fun onCustomError(code: Int, message: String): Boolean {
        val result = viewModel.handleErrorCode(code)
        if (!result) {
            onComplete()
        }
        return result
    }

    override fun onComplete() {
        viewModel.setLoading(false)
    }
}
