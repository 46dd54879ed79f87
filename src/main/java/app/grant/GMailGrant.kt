/*
 * Builds a Google OAuth authorization-code request and starts the browser sign-in for it through
 * AppAuth. authGrant runs in viewModelScope via launchWithCatch on the IO dispatcher. It puts
 * together the endpoints, client id, redirect, scopes and account hint, gets the sign-in intent
 * from an AuthorizationService, starts it on the host page under request code 4402, then disposes
 * the service.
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

object GMailGrant : ViewModel() {
    /**
     * hint names an account to pre-select, or is null or empty to show the account chooser;
     * traceUUID becomes the OAuth state, which comes back with the redirect so the result can be
     * matched to this attempt.
     */
    fun authGrant(
        hint: String?,
        scopeArray: Array<String>,
        traceUUID: String,
        page: ActivityHost
    ) {
        launchWithCatch(viewModelScope, {
            withContext(Dispatchers.IO) {
                val configuration = AuthorizationServiceConfiguration(Uri.parse("https://accounts.google.com/o/oauth2/v2/auth"),
                    Uri.parse("https://www.googleapis.com/oauth2/v4/token"))

                val additionalParams: MutableMap<String, String> = HashMap(1)
                // access_type=offline asks Google to also issue a refresh token when the code is
                // exchanged.
                additionalParams["access_type"] = "offline"
                additionalParams["include_granted_scope"] = "true"

                // selectUrl gets the testing value first and the production value second; the !!
                // below throws if it returns null.
                val clientId = ShipmentHelper.selectUrl(
                    "GOOGLE_CLIENT_ID_TESTING",
                    "GOOGLE_CLIENT_ID_PRODUCTION"
                )

                val redirect = ShipmentHelper.selectUrl(
                    //testing
                    "https://testing-mobile.parcel-app.example/tracking/v1/oauth/redirect",
                    //prod
                    "https://mobile.parcel-app.example/tracking/v1/oauth/redirect"
                )

                // Response type "code" asks for an authorization code rather than tokens, and that
                // code is delivered to the https redirect chosen above.
                val builder = AuthorizationRequest.Builder(configuration, clientId!!, "code", Uri.parse(redirect))
                    .setAdditionalParameters(additionalParams)
                // With an empty array no scopes are set, so the request carries no scope
                // parameter.
                if (!AppUtils.isArrayEmpty(scopeArray)) {
                    builder.setScopes(listOf(*scopeArray))
                }
                // A null code verifier and a null nonce leave the PKCE and nonce parameters out of
                // the request.
                builder.setCodeVerifier(null).setNonce(null).setState(traceUUID)

                // An empty hint gets prompt=select_account so the user picks an account; otherwise
                // login_hint pre-fills the given one.
                if (TextUtils.isEmpty(hint)) {
                    builder.setPrompt("select_account")
                } else {
                    builder.setLoginHint(hint)
                }
                val request = builder.build()
                Logger.logKVpairsD(
                    "GMail sync",
                    Logger.KeyValue("authUrl", request.toUri().toString()),
                    Logger.KeyValue("scopes", request.scope)
                )
                val authService = AuthorizationService(page.hostContext, AppAuthConfiguration.DEFAULT)
                val intent = authService.getAuthorizationRequestIntent(request)
                // The intent is only started while the host is alive, but the service is disposed
                // either way, since it was needed only to build the intent.
                if (page.isAlive) {
                    // The host's result handling tells this Google result apart by request code
                    // 4402.
                    page.startActivityForResult(intent, 4402)
                }
                authService.dispose()
            }
        })
    }
}
