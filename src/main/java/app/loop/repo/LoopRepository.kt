/*
 * Gives one shared access point for native email account calls: looking up an email's login
 * method, logging in, and registering. Each suspend call forwards to TrackingService's shipmentApi
 * and returns its NetworkResult unchanged. The LoopRemoteSource is only passed up to
 * RemoteDataHolder.
 */
package app.loop.repo

import app.data.source.RemoteDataHolder
import app.http.retrofit.result.NetworkResult
import app.net.observer.TrackingService
import com.normebex.framework.http.data.account.AccountTokenData
import com.normebex.framework.http.data.account.NativeAccountExistedData
import com.normebex.framework.http.params.accounts.NativeLoginParam
import com.normebex.framework.http.params.accounts.NativeRegisterParam

/**
 * Wraps a LoopRemoteSource through RemoteDataHolder; the native account calls go to AccountApi2.
 */
class LoopRepository(remoteDataSource: LoopRemoteSource) :
    RemoteDataHolder<LoopRemoteSource>(remoteDataSource) {

    suspend fun getAccountExisted(email: String): NetworkResult<NativeAccountExistedData> =
        TrackingService.getInstance().shipmentApi.getLoginMethod(email)

    suspend fun login(params: NativeLoginParam): NetworkResult<AccountTokenData.TokenData> =
        TrackingService.getInstance().shipmentApi.loginNative(params)

    suspend fun register(params: NativeRegisterParam): NetworkResult<AccountTokenData.TokenData> =
        TrackingService.getInstance().shipmentApi.registerNative(params)

    companion object {
        private var instance: LoopRepository? = null

        // This is a double-checked lazy singleton. The second null check inside synchronized stops
        // two threads that both saw null from each creating a repository.
        val instanceWithInject: LoopRepository
            get() = instance ?: synchronized(this) {
                instance ?: LoopRepository(LoopRemoteSource()).also { instance = it }
            }
    }

}
