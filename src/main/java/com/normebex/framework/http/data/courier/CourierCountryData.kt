package com.normebex.framework.http.data.courier

import b.j.e.v.b_2

/**
 * country_code and country_iso3_code are separate fields; neither is derived here.
 */
data class CourierCountryData(

	@b_2("icon_logo")
	val iconLogo: String,

	@b_2("country_name")
	val countryName: String,

	@b_2("country_code")
	val countryCode: String,

	@b_2("country_iso3_code")
	val countryIso3Code: String,

	@b_2("area_code")
	val areaCode: String
)
