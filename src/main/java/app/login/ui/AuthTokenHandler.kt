package app.login.ui

import app.util2.ViewUtils

import account.auth.AccountsService
import account.auth.AuthAccountImpl
import account.auth.AuthStateManager
import account.auth.token.TokenHelper
import android.net.Uri
import app.lifecycle3.OneTimeEvent
import app.log.Logger
import app.login.state.TokenDataViewState
import app.util2.DateFormats
import app.util.strings.StringUtils
import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity
import i.a.f1.k2
import java.util.Collections
import java.util.Objects

/**
 * Observer for token events. It builds an authorization response and a refresh-token response from
 * the received tokens, stores them in AuthStateManager, and reports the outcome through
 * LoginResultHandler.
 */
class AuthTokenHandler(
    private val activity: BaseNativeLoginOrRegisterActivity
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // Throws if the event is not a OneTimeEvent. A null view state or null tokenData returns
        // without any callback.
        val viewState = (event as OneTimeEvent<*>).consume() as TokenDataViewState?
        if (viewState?.tokenData != null) {
            val accountsService = AccountsService.getInstance()
            val tokenData = viewState.tokenData
            val resultHandler = LoginResultHandler(activity, viewState)
            val account = accountsService as AuthAccountImpl
            val accessToken = tokenData.accessToken
            val refreshToken = tokenData.refreshToken
            // Both tokens must be non-empty. Otherwise failure is reported and AuthStateManager is
            // left untouched.
            if (!ViewUtils.allNotEmpty(accessToken, refreshToken)) {
                Logger.logValueD("ExampleApp", "updateAfterTokenResponse -- accessToken, refreshToken has invalid")
                account.onTokenRefreshFailed(true, resultHandler)
            } else if (account.authServiceConfig == null) {
                Logger.logKVpairsD("mAuthServiceConfig is null !!")
                account.onTokenRefreshFailed(true, resultHandler)
            } else {
                // The authorization update runs only when authConfig is set. The token update
                // below runs either way.
                if (account.authConfig != null) {
                    val serviceConfig = account.authServiceConfig
                    val clientId = account.getClientId()
                    Objects.requireNonNull(account.authConfig)
                    Objects.requireNonNull(account.authConfig)
                    val redirectUri = Uri.parse("exampleapp://com.example.app/auth2redirect")
                    val authRequest = n.a.a.d.b_2(serviceConfig, clientId, "code", redirectUri).a()
                    k2.S(authRequest, "authorization request cannot be null")
                    val authParams = LinkedHashMap<String, String>()
                    if (accessToken != null) {
                        k2.R(accessToken, "accessToken must not be empty")
                    }
                    val idToken = tokenData.refreshToken
                    if (idToken != null) {
                        k2.R(idToken, "idToken cannot be empty")
                    }
                    val authResponse = n.a.a.e_2(
                        authRequest, null, null, null, accessToken, null, idToken, null,
                        Collections.unmodifiableMap(authParams), null
                    )
                    AuthStateManager.Holder.instance.updateAfterAuthorization(authResponse, null)
                }
                val serviceConfig = account.authServiceConfig
                val clientId = account.getClientId()
                Objects.requireNonNull(serviceConfig)
                k2.R(clientId, "clientId cannot be null or empty")
                val tokenParams = LinkedHashMap<String, String>()
                if (refreshToken != null) {
                    k2.R(refreshToken, "refresh token cannot be empty if defined")
                }
                k2.R("refresh_token", "grantType cannot be null or empty")
                val tokenServiceConfig = account.authServiceConfig
                Objects.requireNonNull(tokenServiceConfig)
                k2.S(refreshToken, "refresh token must be specified for grant_type = refresh_token")
                val tokenRequest = n.a.a.q_2(
                    tokenServiceConfig, clientId, null, "refresh_token", null, null, null, refreshToken, null,
                    Collections.unmodifiableMap(tokenParams), null
                )
                val expireDays = account.tokenExpireDays
                val dateFormatFlags = DateFormats.flags
                // Long arithmetic avoids Int overflow. For example, 30 days gives 30 × 86,400,000
                // = 2,592,000,000 ms, which is above Int.MAX_VALUE.
                val lifetimeMillis = expireDays * 60L * 60L * 24L * 1000L
                k2.S(tokenRequest, "request cannot be null")
                val tokenAdditionalParams: Map<String, String> = Collections.emptyMap()
                if (accessToken != null) {
                    k2.R(accessToken, "access token cannot be empty if specified")
                }
                // Expiry counts from the refresh token's issue time, not from now.
                val expirationTime: Long = TokenHelper.getIssueTime(refreshToken) + lifetimeMillis
                k2.R(refreshToken, "refresh token must not be empty if defined")
                val tokenResponse = n.a.a.r_2(
                    tokenRequest, null, accessToken, expirationTime, null, refreshToken, null,
                    tokenAdditionalParams
                )
                val stateManager = AuthStateManager.Holder.instance
                stateManager.updateAfterTokenResponse(tokenResponse)
                // Success or failure is read from the stored state after the update, not from the
                // tokens passed in.
                if (!stateManager.getCurrent().c()) {
                    account.onTokenRefreshFailed(true, resultHandler)
                } else {
                    account.onTokenRefreshSucceeded(true, resultHandler)
                }
            }
        }
    }
}
