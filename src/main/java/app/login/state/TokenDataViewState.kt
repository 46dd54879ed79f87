package app.login.state

import com.normebex.framework.http.data.account.AccountTokenData

/**
 * Both fields are nullable, so readers must handle a missing token or rafRay.
 */
data class TokenDataViewState(val tokenData: AccountTokenData.TokenData?, val rafRay: String?)
