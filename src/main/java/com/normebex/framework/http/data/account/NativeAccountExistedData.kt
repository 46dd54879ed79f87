package com.normebex.framework.http.data.account

import b.j.e.v.b_2

/**
 * method is non-null, so callers never check it for null.
 */
data class NativeAccountExistedData(

	@b_2("method")
	val method: String
)
