/*
 * Follows the same flow as the message-id loader, but fetches the body by feed id through
 * notificationApi. LOADING is set through value on the calling main thread. The IO call's result
 * then goes to handleEmailResult.
 */
package app.feature.email.model

import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.net.observer.TrackingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadFeedRelateEmailCoroutine(
    viewModel: OriginalEmailViewModel,
    feedId: String,
    isDarkMode: Boolean
) {
    viewModel.emailState.value = BaseLiveDataState(LoadState.LOADING, null, null)
    withContext(Dispatchers.IO) {
        val repository = viewModel.lazyEmailRepository.value
        val result =
            TrackingService.instance.notificationApi.getFeedEmailBody(feedId)
        viewModel.handleEmailResult(result, isDarkMode)
    }
}
