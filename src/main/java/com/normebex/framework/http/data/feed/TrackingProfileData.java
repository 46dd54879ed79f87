/*
 * Gson model that pairs a tracking number with its courier object. Both fields stay null if their
 * keys are missing from the JSON.
 */
package com.normebex.framework.http.data.feed;

import com.google.gson.annotations.SerializedName;

import com.normebex.framework.http.data.tracking.courier.CourierData;

public class TrackingProfileData {

	@SerializedName("tracking_number")
	private String trackingNumber;
	/**
	 * The "courier" key is parsed as a nested object into CourierData.
	 */
	@SerializedName("courier")
	private CourierData courierData;

	public CourierData getCourierData() {
		return courierData;
	}

	public String getTrackingNumber() {
		return trackingNumber;
	}

	public void setCourierData(CourierData courierData) {
		this.courierData = courierData;
	}

	public void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}
}
