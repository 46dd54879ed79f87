package com.normebex.framework.firebase.abtest.data

import androidx.annotation.Keep
import b.j.e.v.b_2

/**
 * keys is nullable, so callers must handle an absent list.
 */
@Keep
data class AbTestKeyData(

	@b_2("keys")
	val keys: List<String>?
)
