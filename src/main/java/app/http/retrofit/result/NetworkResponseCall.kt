/*
 * Wraps a Retrofit call whose body is a Repo<R> so that enqueue delivers NetworkResult<R> values.
 * CallbackWrapper turns every outcome, including transport failures and non-2xx statuses, into a
 * successful Response holding a NetworkResult, so it never calls the caller's onFailure. Only the
 * asynchronous path is supported.
 */
package app.http.retrofit.result

import app.error.CrashReporter
import app.http.retrofit.result.NetworkResult.Success
import app.http.retrofit.result.NetworkResult.UnknownError
import app.lifecycle3.extractMeta
import app.lifecycle3.toAppError
import app.shipment.showErrorToast
import com.normebex.framework.http.retrofits.Meta
import com.normebex.framework.http.retrofits.Repo
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class NetworkResponseCall<T : Repo<R>, R>(private val delegate: Call<T>,private val skipCache : Boolean) : Call<NetworkResult<R>> {
    override fun clone(): Call<NetworkResult<R>> {
        // The clone keeps skipCache, so toast behaviour matches the original call.
        return NetworkResponseCall(delegate.clone(),skipCache)
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun execute(): Response<NetworkResult<R>> {
        throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")
    }

    override fun isExecuted() = delegate.isExecuted

    override fun isCanceled() = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    override fun enqueue(callback: Callback<NetworkResult<R>>) {
        // The wrapper gets this call as owner, so the caller's callback sees the wrapping call
        // rather than the delegate.
        return delegate.enqueue(CallbackWrapper(callback, this))
    }

    class CallbackWrapper<T : Repo<R>, R>(private val callback: Callback<NetworkResult<R>>,
                                          private val owner: NetworkResponseCall<T, R>
    ) : Callback<T> {
        override fun onFailure(call: Call<T>, throwable: Throwable) {
            var meta: Meta? = null
            // errorMsg holds the HTTP status code for an HttpException, for example 404, and -1
            // for any other throwable.
            val errorMsg = when (throwable) {
                is HttpException -> {
                    meta = extractMeta(throwable)
                    throwable.code()
                }
                else -> -1
            }
            val appError = throwable.toAppError(meta, errorMsg)
            // Failures are delivered as a successful Response carrying the error result, and the
            // toast and crash report run only after the callback returns.
            callback.onResponse(owner, Response.success(appError))

            if (!owner.skipCache){
                showErrorToast(appError)
            }
            CrashReporter.report(throwable)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {

            val body = response.body()
            // Non-2xx responses are rerouted through onFailure as an HttpException, so they also
            // get meta extraction, a toast and a crash report.
            if (!response.isSuccessful){
                onFailure(call, HttpException(response))
                return
            }

            val data = body?.data
            val result: NetworkResult<R>? = when {
                body != null && data != null -> Success(data, response.headers())
                // Reached when the body is null or its data is null.
                data == null -> UnknownError(IllegalArgumentException("response data is invalid"), null)
                else -> null
            }
            callback.onResponse(owner, Response.success(result))
            if (!owner.skipCache && result != null){
                showErrorToast(result)
            }
        }
    }
}
