package com.normebex.framework.http.data.courier

import b.j.e.v.b_2

/**
 * countries is non-null, unlike keys in AbTestKeyData.
 */
data class CourierCountryListData(

	@b_2("countries")
	val countries: List<CourierCountryData>
)
