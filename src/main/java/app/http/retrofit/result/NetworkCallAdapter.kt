/*
 * Adapts Retrofit calls whose body is a Repo<R> into calls yielding NetworkResult<R>, wrapping
 * each one in NetworkResponseCall and passing the skipCache flag through.
 */
package app.http.retrofit.result

import com.normebex.framework.http.retrofits.Repo
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

//retrofit callAdapter for
//fun callApi(...) : Call<NetworkResult<T>>
class NetworkCallAdapter<T : Repo<R>, R>(private val successType: Type, private val skipCache : Boolean) : CallAdapter<T, Call<NetworkResult<R>>> {

    override fun responseType(): Type = successType

    override fun adapt(call: Call<T>): Call<NetworkResult<R>> {
        return NetworkResponseCall(call,skipCache)
    }
}
