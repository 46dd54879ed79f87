/*
 * Carries a platform name and an account for the login-success message; the JSON key account maps
 * to the email property.
 */
package com.normebex.shopper.views.connector.script

import com.bridge.script.data.ScriptData
import com.google.gson.annotations.SerializedName

class ConnectorLoginSuccessData(
    @SerializedName("platform_name")
    val platformName: String? = null,
    @SerializedName("account")
    var email: String? = null
) : ScriptData
