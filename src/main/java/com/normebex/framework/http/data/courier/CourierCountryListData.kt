/*
 * A Gson model wrapping the "countries" JSON array as CourierCountryData entries.
 */
package com.normebex.framework.http.data.courier

import com.google.gson.annotations.SerializedName

data class CourierCountryListData(

	@SerializedName("countries")
	val countries: List<CourierCountryData>
)
