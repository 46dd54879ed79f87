package app.api.account;

import com.normebex.framework.http.data.account.AccountTokenData;
import com.normebex.framework.http.data.account.GenerateTokenData;
import com.normebex.framework.http.params.accounts.AccountTokenParam;
import com.normebex.framework.http.params.accounts.DeactivateParams;
import com.normebex.framework.http.retrofits.Repo;

import i.c.m_2;

import r.g0.Body;
import r.g0.POST;

/**
 * Built by TrackingService, so "oauth/token" resolves to ".../tracking/v1/oauth/token". A leading
 * slash on a path would drop the "/tracking/v1" prefix.
 */
public interface AccountApi {
  //获取token
  @POST("oauth/token")
  m_2<Repo<AccountTokenData>> getToken(@Body AccountTokenParam accountTokenParam);

  //登出；
  @POST("oauth/logout")
  m_2<Repo<Object>> logout(
      @Body AccountTokenParam accountTokenParam
  );

  @POST("guest/generate-token")
  m_2<Repo<GenerateTokenData>> generateGuestToken();

  @POST("account/guest/migration")
  m_2<Repo<Object>> migrateGuestAccount();

  @POST("account/manage/deactivate")
  m_2<Repo<Object>> deactivateAccount(
      @Body DeactivateParams deactivateParams
  );

  @POST("account/manage/reactivate")
  m_2<Repo<Object>> reactivateAccount();

  /**
   * Returns the same AccountTokenData shape as getToken.
   */
  @POST("oauth/refresh-token")
  m_2<Repo<AccountTokenData>> refreshToken(
      @Body AccountTokenParam accountTokenParam
  );

}
