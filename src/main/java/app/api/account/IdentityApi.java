package app.api.account;

import com.normebex.framework.http.data.account.ConnectionData;
import com.normebex.framework.http.data.account.ConnectionsListData;
import com.normebex.framework.http.params.accounts.ChangeAccountsParams;
import com.normebex.framework.http.params.accounts.IdentityConnectionsParams;
import com.normebex.framework.http.retrofits.Repo;

import i.c.m_2;

import r.g0.Body;
import r.g0.DELETE;
import r.g0.GET;
import r.g0.POST;
import r.g0.Path;
import r.g0.Query;
import r.g0.n_2;

/**
 * Built by ConsumerService, so paths resolve under its base URL, e.g. "identity-connections"
 * becomes ".../consumers/v1/identity-connections".
 */
public interface IdentityApi {

  @GET("identity-connections")
  m_2<Repo<ConnectionsListData>> getIdentityConnections();

  @n_2("accounts/me/password")
  m_2<Repo<Object>> changePassword(
      @Body ChangeAccountsParams changeAccountsParams
  );

  /**
   * account_id fills the path segment, and Retrofit rejects a null path value.
   */
  @POST("accounts/{account_id}/email-verification-code")
  m_2<Repo<Object>> requestEmailVerificationCode(@Path("account_id") String account_id);

  /**
   * Both values go in the query string, and Retrofit leaves a null one out of the URL.
   */
  @DELETE("identity-connections")
  m_2<Repo<ConnectionData>> deleteIdentityConnection(@Query("username") String username,
      @Query("provider") String provider);

  @POST("accounts/{account_id}/email-verification")
  m_2<Repo<Object>> verifyEmail(@Path("account_id") String account_id);

  @POST("identity-connections")
  m_2<Repo<ConnectionData>> createIdentityConnection(@Body IdentityConnectionsParams param);

}
