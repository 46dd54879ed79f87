/*
 * A Gson model whose "keys" list is null when absent; @Keep protects it from shrinking.
 */
package com.normebex.framework.firebase.abtest.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AbTestKeyData(

	@SerializedName("keys")
	val keys: List<String>?
)
