/*
 * A Gson model holding the single "method" string read from JSON.
 */
package com.normebex.framework.http.data.account

import com.google.gson.annotations.SerializedName

data class NativeAccountExistedData(

	@SerializedName("method")
	val method: String
)
