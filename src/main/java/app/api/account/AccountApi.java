/*
 * Retrofit declarations for token and account-lifecycle endpoints: every method is a POST whose
 * Repo-wrapped reply arrives as an RxJava Observable, and each path resolves against the base URL
 * of the service that creates the interface, TrackingService through getAccountApi.
 */
package app.api.account;

import com.normebex.framework.http.data.account.AccountTokenData;
import com.normebex.framework.http.data.account.GenerateTokenData;
import com.normebex.framework.http.params.accounts.AccountTokenParam;
import com.normebex.framework.http.params.accounts.DeactivateParams;
import com.normebex.framework.http.retrofits.Repo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccountApi {
  //获取token
  @POST("oauth/token")
  Observable<Repo<AccountTokenData>> getToken(@Body AccountTokenParam accountTokenParam);

  //登出；
  @POST("oauth/logout")
  Observable<Repo<Object>> logout(
      @Body AccountTokenParam accountTokenParam
  );

  /**
   * Sends no body, as do migrateGuestAccount and reactivateAccount, so the request carries only
   * what the client's own interceptors add.
   */
  @POST("guest/generate-token")
  Observable<Repo<GenerateTokenData>> generateGuestToken();

  @POST("account/guest/migration")
  Observable<Repo<Object>> migrateGuestAccount();

  @POST("account/manage/deactivate")
  Observable<Repo<Object>> deactivateAccount(
      @Body DeactivateParams deactivateParams
  );

  @POST("account/manage/reactivate")
  Observable<Repo<Object>> reactivateAccount();

  @POST("oauth/refresh-token")
  Observable<Repo<AccountTokenData>> refreshToken(
      @Body AccountTokenParam accountTokenParam
  );

}
