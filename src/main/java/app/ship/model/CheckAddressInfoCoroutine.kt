/*
 * Checks the sender and receiver addresses of one entity against the repository in parallel and
 * reports the combined result through the view model. Both verification calls start before either
 * is awaited. When both succeed, stateLive is set to SUCCESS carrying the entity. Otherwise
 * exactly one failure is sent to handleVerifyError or finish.
 */
package app.ship.model

import app.http.retrofit.result.NetworkResult
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import com.normebex.shopper.views.ship.state.InitAddressViewEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CheckAddressInfoCoroutine(
    private val viewModel: ShipAddressVerifyViewModel,
    private val entity: InitAddressViewEntity
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val fromVerifyParams = viewModel.toVerifyParams(entity.fromAddress)
        val toVerifyParams = viewModel.toVerifyParams(entity.toAddress)
        // Both async children start before the first await, so the two requests can overlap and
        // the wait is bounded by the slower one.
        val fromDeferred = scope.async { viewModel.repository.verifyAddress(fromVerifyParams) }
        val toDeferred = scope.async { viewModel.repository.verifyAddress(toVerifyParams) }
        val fromVerifyResult = fromDeferred.await()
        val toVerifyResult = toDeferred.await()
        if (fromVerifyResult is NetworkResult.Success
            && toVerifyResult is NetworkResult.Success
        ) {
            // This only asserts that stateLive was seeded before the call; without a value it
            // throws instead of publishing.
            viewModel.stateLive.value
                ?: throw NullPointerException("MutableLiveData<" + BaseLiveDataState::class.java + "> not contain value.")
            viewModel.stateLive.value = BaseLiveDataState(
                LoadState.SUCCESS,
                data = entity
            )
        } else {
            // The first matching branch wins: a from-side ApiError beats a to-side one, and any
            // ApiError beats other failures. For example, from = non-ApiError failure and to =
            // ApiError goes to handleVerifyError with isFrom = false.
            when {
                fromVerifyResult is NetworkResult.ApiError -> {
                    viewModel.handleVerifyError(fromVerifyResult, isFrom = true)
                }
                toVerifyResult is NetworkResult.ApiError -> {
                    viewModel.handleVerifyError(toVerifyResult, isFrom = false)
                }
                fromVerifyResult !is NetworkResult.Success -> {
                    viewModel.finish(fromVerifyResult)
                }
                toVerifyResult !is NetworkResult.Success -> {
                    viewModel.finish(toVerifyResult)
                }
                else -> Unit
            }
        }
    }
}
