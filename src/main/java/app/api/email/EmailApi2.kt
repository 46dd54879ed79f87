/*
 * Fetches one email body through a suspend GET, naming the message by id, email address and
 * platform, each sent as a URL-encoded query value.
 */
package app.api.email

import app.http.retrofit.result.MethodMarker
import app.http.retrofit.result.NetworkResult
import com.normebex.framework.http.data.email.EmailBodyData
import retrofit2.http.GET
import retrofit2.http.Query

interface EmailApi2 {

    @GET("email/message")
    @MethodMarker
    suspend fun getEmailMessage(
        @Query("message_id") messageId: String,
        @Query("email_address") emailAddress: String,
        @Query("email_platform") emailPlatform: String,
    ): NetworkResult<EmailBodyData>
}
