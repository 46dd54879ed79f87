/*
 * A Gson model for one country entry, mapping snake_case JSON names such as "country_iso3_code"
 * onto camelCase properties.
 */
package com.normebex.framework.http.data.courier

import com.google.gson.annotations.SerializedName

data class CourierCountryData(

	@SerializedName("icon_logo")
	val iconLogo: String,

	@SerializedName("country_name")
	val countryName: String,

	@SerializedName("country_code")
	val countryCode: String,

	@SerializedName("country_iso3_code")
	val countryIso3Code: String,

	@SerializedName("area_code")
	val areaCode: String
)
