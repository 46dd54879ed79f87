package app.login.state

import com.normebex.framework.http.data.account.AccountTokenData

/**
 * Both fields are nullable, so readers must handle a missing token or cfRay.
 */
data class TokenDataViewState(val tokenData: AccountTokenData.TokenData?, val cfRay: String?)
