/*
 * Builds a Microsoft OAuth authorization-code request on the common tenant endpoints and starts
 * the browser sign-in through AppAuth. authGrant runs in viewModelScope via launchWithCatch on the
 * IO dispatcher. It picks the client id and redirect for the current environment, adds the state,
 * scopes and account hint, and starts the resulting intent on the host page under request code
 * 4403. The AuthorizationService is disposed after the intent is built.
 */
package app.grant

import android.net.Uri
import android.text.TextUtils
import app.activity.util.ShipmentHelper
import app.core2.AppUtils
import app.log.Logger
import app.shipment.launchWithCatch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

object OutlookGrant : ViewModel() {
    /**
     * hint pre-selects an account or, when null or empty, leads to the account chooser; traceUUID
     * is sent as the OAuth state and comes back with the redirect.
     */
    fun authGrant(
        hint: String?,
        scopeArray: Array<String>,
        traceUUID: String,
        page: ActivityHost
    ) {
        launchWithCatch(viewModelScope, {
            withContext(Dispatchers.IO) {
                val configuration = AuthorizationServiceConfiguration(Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/authorize"),
                    Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/token")
                    )
                // selectUrl gets the testing client id first and the production one second; the !!
                // at the builder throws if it returns null.
                val clientId = ShipmentHelper.selectUrl(
                    "OUTLOOK_CLIENT_ID_TESTING",
                    "OUTLOOK_CLIENT_ID_PRODUCTION"
                );

                // switch endpoint
                val redirect: String = ShipmentHelper.selectByEnvironment(
                    "https://testing-mobile.parcel-app.example/tracking/v1/third-party/oauth/outlook-redirect",
                    "https://staging-mobile.parcel-app.example/tracking/v1/third-party/oauth/outlook-redirect",
                    "https://mobile.parcel-app.example/tracking/v1/third-party/oauth/outlook-redirect"
                )!!

                // Response type "code" asks for an authorization code; the three-argument
                // setCodeVerifier with nulls leaves the PKCE verifier, challenge and method out.
                val builder = AuthorizationRequest.Builder(configuration, clientId!!, "code", Uri.parse(redirect)
                    ).setState(traceUUID).setCodeVerifier(null, null, null)
                builder.setNonce(null)

                // An empty scope array leaves the request without a scope parameter.
                if (!AppUtils.isArrayEmpty(scopeArray)) {
                    builder.setScopes(listOf(*scopeArray))
                }
                // With no hint, prompt=select_account shows the account picker; with one,
                // login_hint pre-fills that account.
                if (TextUtils.isEmpty(hint)) {
                    builder.setPrompt("select_account")
                } else {
                    builder.setLoginHint(hint)
                }

                val request = builder.build()
                Logger.logKVpairsD("outlook sync", Logger.KeyValue("authUrl", request.toUri().toString()), Logger.KeyValue("scopes", request.scope))
                val authService = AuthorizationService(page.hostContext, AppAuthConfiguration.DEFAULT)
                val intent = authService.getAuthorizationRequestIntent(request)
                // The intent is only started while the host is alive, and the service is disposed
                // in both cases.
                if (page.isAlive) {
                    // Request code 4403 lets the host tell this Outlook result apart from the
                    // Google one, which uses 4402.
                    page.startActivityForResult(intent, 4403)
                }
                authService.dispose()
            }
        })
    }
}
