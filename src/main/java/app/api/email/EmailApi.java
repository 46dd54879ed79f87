/*
 * Retrofit declarations for mailbox binding and message listing on the tracking service. Return
 * types differ by method: listMessages yields a Single, authorizeGmail a plain Call, and the rest
 * Observables, so callers must subscribe to or execute each accordingly.
 */
package app.api.email;

import com.normebex.framework.http.data.account.BindGMailScanData;
import com.normebex.framework.http.data.email.AllBindEmailsData;
import com.normebex.framework.http.data.email.ListMessageResult;
import com.normebex.framework.http.data.email.UpdateEmailSyncData;
import com.normebex.framework.http.params.accounts.OAuthParams;
import com.normebex.framework.http.params.devices.EmailBindParams;
import com.normebex.framework.http.params.email.UpdateEmailSyncParams;
import com.normebex.framework.http.retrofits.Repo;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EmailApi {


  /**
   * Cursor paging: limit is always sent, while Retrofit leaves a null searchText or cursor out of
   * the query.
   */
  @GET("email/list-messages")
  Single<Repo<ListMessageResult>> listMessages(
      @Query("email_address") String emailAddress,
      @Query("email_platform") String emailPlatform,
      @Query("search_text") String searchText,
      @Query("limit") int limit,
      @Query("cursor") String cursor
  );

  //绑定E-mail
  @POST("email/oauth")
  Call<Repo<BindGMailScanData>> authorizeGmail(@Header("as-business-trace-id") String businessTraceId, @Body OAuthParams oAuthParams);

  @POST("email/bind")
  Observable<Repo<Object>> bindEmail(@Body EmailBindParams emailBindParams);

  //解绑E-mail
  @POST("email/unbind")
  Observable<Repo<Object>> unbindEmail(@Body EmailBindParams emailBindParams);

  //获取所有Email
  @GET("email/get-all-bind-emails")
  Observable<Repo<AllBindEmailsData>> getAllBindEmails();

  /**
   * The reply is typed as UpdateEmailSyncData inside Repo, unlike bindEmail and unbindEmail, whose
   * payload stays an untyped Object.
   */
  @POST("email/update-email-sync-switch")
  Observable<Repo<UpdateEmailSyncData>> updateEmailSync(@Body UpdateEmailSyncParams updateEmailSyncParams);

}
