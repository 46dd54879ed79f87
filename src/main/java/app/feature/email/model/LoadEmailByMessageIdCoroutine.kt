/*
 * Loads one email by message id. It first publishes LOADING through value, so it must be called on
 * the main thread. It then fetches the message through EmailApi2 on the IO dispatcher and passes
 * the result to handleEmailResult, which posts the final state.
 */
package app.feature.email.model

import app.api.email.EmailApi2
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.net.observer.TrackingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadEmailByMessageIdCoroutine(
    viewModel: OriginalEmailViewModel,
    emailAddress: String,
    emailPlatform: String,
    messageId: String,
    isDarkMode: Boolean
) {
    viewModel.emailState.value = BaseLiveDataState(LoadState.LOADING, null, null)
    withContext(Dispatchers.IO) {
        val repository = viewModel.lazyEmailRepository.value
        val result =
            TrackingService.instance.retrofit.create(EmailApi2::class.java)
                .getEmailMessage(messageId, emailAddress, emailPlatform)
        viewModel.handleEmailResult(result, isDarkMode)
    }
}
