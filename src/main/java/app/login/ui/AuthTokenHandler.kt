/*
 * Takes a one-time token event and, when it carries token data, rebuilds AppAuth authorization and
 * token responses from the stored access and refresh tokens, so the shared AuthStateManager
 * reflects the login. The accounts service singleton is cast to AuthAccountImpl, which supplies
 * the service config, client id and refresh-token lifetime. Missing tokens or a null service
 * config end in notifyLoginFailed before the auth state is touched. Otherwise the outcome follows
 * whether the auth state reports authorized after the token update. Both outcomes report through a
 * LoginResultHandler built from the activity and the view state.
 */
package app.login.ui

import app.util2.ViewUtils

import account.auth.AccountsService
import account.auth.AuthAccountImpl
import account.auth.AuthStateManager
import android.net.Uri
import app.lifecycle3.OneTimeEvent
import app.log.Logger
import app.login.state.TokenDataViewState
import app.util.helper.AppHelper
import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import java.util.Collections
import java.util.Objects

class AuthTokenHandler(
    private val activity: BaseNativeLoginOrRegisterActivity
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // The event must be a OneTimeEvent and its payload a TokenDataViewState, or the casts
        // throw. A null payload or null tokenData makes the handler do nothing at all.
        val viewState = (event as OneTimeEvent<*>).consume() as TokenDataViewState?
        if (viewState?.tokenData != null) {
            val accountsService = AccountsService.getInstance()
            val tokenData = viewState.tokenData
            val resultHandler = LoginResultHandler(activity, viewState)
            // Casts the singleton to the implementation type. Any other implementation throws
            // ClassCastException here.
            val account = accountsService as AuthAccountImpl
            val accessToken = tokenData.accessToken
            val refreshToken = tokenData.refreshToken
            // If either token fails ViewUtils.allNotEmpty, the login is reported as failed and no
            // auth state is written.
            if (!ViewUtils.allNotEmpty(accessToken, refreshToken)) {
                Logger.logValueD("ExampleApp", "updateAfterTokenResponse -- accessToken, refreshToken has invalid")
                account.notifyLoginFailed(true, resultHandler)
            } else if (account.authServiceConfig == null) {
                Logger.logKVpairsD("mAuthServiceConfig is null !!")
                account.notifyLoginFailed(true, resultHandler)
            } else {
                // The authorization update runs only when the tracker config is set. The token
                // update below runs either way. The builders check the tokens and client id.
                if (account.config != null) {
                    val serviceConfig = account.authServiceConfig
                    val clientId = account.getAuthTag()
                    val redirectUri = Uri.parse("exampleapp://com.example.app/auth2redirect")
                    val authRequest = AuthorizationRequest.Builder(serviceConfig, clientId, "code", redirectUri).build()
                    val idToken = tokenData.refreshToken
                    val authResponse = AuthorizationResponse.Builder(authRequest)
                        .setAccessToken(accessToken)
                        .setIdToken(idToken)
                        .setAdditionalParameters(Collections.unmodifiableMap(LinkedHashMap<String, String>()))
                        .build()
                    AuthStateManager.SingletonHolder.INSTANCE.updateAfterAuthorization(authResponse, null)
                }
                val tokenServiceConfig = account.authServiceConfig
                // Re-reads the property checked above. requireNonNull throws NullPointerException
                // if it has become null since then.
                Objects.requireNonNull(tokenServiceConfig)
                val tokenRequest = TokenRequest.Builder(tokenServiceConfig, account.getAuthTag())
                    .setGrantType("refresh_token")
                    .setRefreshToken(refreshToken)
                    .setAdditionalParameters(Collections.unmodifiableMap(LinkedHashMap<String, String>()))
                    .build()
                val expireDays = account.refreshTokenDays
                // The 60L literal promotes the product to Long. For example, 30 days gives 30 ×
                // 86,400,000 = 2,592,000,000 ms, which is more than Int can hold.
                val lifetimeMillis = expireDays * 60L * 60L * 24L * 1000L
                // Expiry is the refresh token's issued-at value from AppHelper plus the configured
                // lifetime, so it is tied to when the token was issued, not to now.
                val expirationTime: Long = AppHelper.getIssuedAt(refreshToken) + lifetimeMillis
                val tokenResponse = TokenResponse.Builder(tokenRequest)
                    .setAccessToken(accessToken)
                    .setAccessTokenExpirationTime(expirationTime)
                    .setRefreshToken(refreshToken)
                    .setAdditionalParameters(Collections.emptyMap())
                    .build()
                val stateManager = AuthStateManager.SingletonHolder.INSTANCE
                stateManager.updateAfterTokenResponse(tokenResponse)
                // Success is decided only by the auth state after the token update, not by the
                // token checks above.
                if (!stateManager.getAuthState().isAuthorized) {
                    account.notifyLoginFailed(true, resultHandler)
                } else {
                    account.notifyLoginSucceeded(true, resultHandler)
                }
            }
        }
    }
}
