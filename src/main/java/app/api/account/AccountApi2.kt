/*
 * Declares the Retrofit suspend endpoints for native email accounts. A GET checks an email address
 * and returns data on the existing account. The login and register POSTs send their parameter
 * object as the request body, and both decode the same nested token type.
 */
package app.api.account

import app.http.retrofit.result.MethodMarker
import app.http.retrofit.result.NetworkResult
import com.normebex.framework.http.data.account.AccountTokenData
import com.normebex.framework.http.data.account.NativeAccountExistedData
import com.normebex.framework.http.params.accounts.NativeLoginParam
import com.normebex.framework.http.params.accounts.NativeRegisterParam
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountApi2 {

    /**
     * The email goes in the query string, where Retrofit URL-encodes it.
     */
    @GET("account/native/get-login-method")
    @MethodMarker
    suspend fun getLoginMethod(
        @Query("email") email: String,
    ): NetworkResult<NativeAccountExistedData>

    @POST("account/native/login")
    @MethodMarker
    suspend fun loginNative(
        @Body params: NativeLoginParam,
    ): NetworkResult<AccountTokenData.TokenData>


    @POST("account/native/register")
    @MethodMarker
    suspend fun registerNative(
        @Body params: NativeRegisterParam,
    ): NetworkResult<AccountTokenData.TokenData>
}
