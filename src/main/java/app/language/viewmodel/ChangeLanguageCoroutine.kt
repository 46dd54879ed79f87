/*
 * Sends a device language update for one server device id, then publishes the result to the view
 * model's language LiveData. On success it posts the given Language entity. On any other result it
 * posts an error state and logs the failure.
 */
package app.language.viewmodel

import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.language.data.LanguageRepository
import app.locale.Language
import app.log.Logger
import app.net.observer.TrackingService
import app.http.retrofit.result.NetworkResult
import com.normebex.framework.http.params.devices.CreateDeviceParams
import java.util.Objects

suspend fun changeLanguage(viewModel: LanguageViewModel, language: String, serverDeviceId: String, languageEntity: Language) {
    val repository: LanguageRepository = viewModel.model
    // Throws NullPointerException before the network call if the repository's remote data source
    // is null.
    Objects.requireNonNull(repository.remoteDataSource)
    val deviceService = TrackingService.getInstance().trackingApi
    val params = CreateDeviceParams.createUpdateLanguageParams(serverDeviceId, language)
    when (deviceService.updateDevice(params)) {
        is NetworkResult.Success<*> -> {
            // This assigns value directly, so the function must resume on the main thread, because
            // LiveData's setValue throws on other threads.
            viewModel.languageLiveData.value = BaseLiveDataState(LoadState.SUCCESS, null, languageEntity)
        }

        else -> {
            viewModel.languageLiveData.value = BaseLiveDataState(LoadState.ERROR, "请求失败", null)
            Logger.logError("请求失败")
        }

    }

}
