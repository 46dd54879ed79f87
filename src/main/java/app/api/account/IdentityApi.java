/*
 * Retrofit declarations for the consumer account service, created by
 * ConsumerService.getIdentityApi, so each relative path is appended to one of its consumers/v1/
 * base URLs; replies come wrapped in Repo as RxJava Observables.
 */
package app.api.account;

import com.normebex.framework.http.data.account.ConnectionData;
import com.normebex.framework.http.data.account.ConnectionsListData;
import com.normebex.framework.http.params.accounts.ChangeAccountsParams;
import com.normebex.framework.http.params.accounts.IdentityConnectionsParams;
import com.normebex.framework.http.retrofits.Repo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.PUT;

public interface IdentityApi {

  @GET("identity-connections")
  Observable<Repo<ConnectionsListData>> getIdentityConnections();

  /** The account (consumer) with that id. */
  @GET("accounts/{account_id}")
  Observable<Repo<Object>> loadConsumer(@Path("account_id") String accountId);

  @PUT("accounts/me/password")
  Observable<Repo<Object>> changePassword(
      @Body ChangeAccountsParams changeAccountsParams
  );

  /**
   * The account_id value fills the {account_id} segment, and Retrofit URL-encodes it, so an id
   * containing a slash stays within one segment.
   */
  @POST("accounts/{account_id}/email-verification-code")
  Observable<Repo<Object>> requestEmailVerificationCode(@Path("account_id") String account_id);

  /**
   * This DELETE passes its selectors, username and provider, as query parameters; Retrofit leaves
   * out a parameter whose value is null.
   */
  @DELETE("identity-connections")
  Observable<Repo<ConnectionData>> deleteIdentityConnection(@Query("username") String username,
      @Query("provider") String provider);

  @POST("accounts/{account_id}/email-verification")
  Observable<Repo<Object>> verifyEmail(@Path("account_id") String account_id);

  @POST("identity-connections")
  Observable<Repo<ConnectionData>> createIdentityConnection(@Body IdentityConnectionsParams param);

}
