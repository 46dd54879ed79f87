/*
 * Describes one checkpoint of a tracking history as Gson reads it: time, place, message, status
 * tags and a nested GeoData object. The place is split across several independent strings: city,
 * state, zip, country name, ISO3 code and free-text location. None of these is derived from
 * another. The accessors are plain, with one naming quirk: the boolean is read with
 * isStoppedUpdate() and written with setStoppedUpdate().
 */
package com.normebex.framework.http.data.tracking.checkpoint;

import com.google.gson.annotations.SerializedName;

public class CheckPointsData {
    /**
     * The JSON key is "checkpoint_time_string", which differs from the field name. The value is
     * kept as text and never parsed here.
     */
    @SerializedName("checkpoint_time_string")
    private String checkpointTime;
    @SerializedName("city")
    private String city;
    @SerializedName("country_iso3")
    private String countryIso3;
    @SerializedName("country_name")
    private String countryName;
    /**
     * This is a primitive int, so a missing "delivery_time" key leaves 0, which cannot be told
     * apart from a real zero.
     */
    @SerializedName("delivery_time")
    private int deliveryTime;
    /**
     * Nested object that is null when "geo" is absent, so check it before reading from it.
     */
    @SerializedName("geo")
    private GeoData geoData;
    @SerializedName("location")
    private String location;
    @SerializedName("message")
    private String message;
    @SerializedName("slug")
    private String slug;
    @SerializedName("state")
    private String state;
    @SerializedName("is_stopped_update")
    private boolean isStoppedUpdate;
    /**
     * Both sub_tag and tag are kept as raw strings, and no set of allowed values is enforced.
     */
    @SerializedName("sub_tag")
    private String subTag;
    @SerializedName("tag")
    private String tag;
    @SerializedName("zip")
    private String zip;

    public String getCheckpointTime() {
        return this.checkpointTime;
    }

    public String getCity() {
        return this.city;
    }

    public String getCountryIso3() {
        return this.countryIso3;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public int getDeliveryTime() {
        return this.deliveryTime;
    }

    public GeoData getGeoData() {
        return this.geoData;
    }

    public String getLocation() {
        return this.location;
    }

    public String getMessage() {
        return this.message;
    }

    public String getSlug() {
        return this.slug;
    }

    public String getState() {
        return this.state;
    }

    public String getSubTag() {
        return this.subTag;
    }

    public String getTag() {
        return this.tag;
    }

    public String getZip() {
        return this.zip;
    }

    public boolean isStoppedUpdate() {
        return this.isStoppedUpdate;
    }

    public void setCheckpointTime(String checkpointTime) {
        this.checkpointTime = checkpointTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryIso3(String countryIso3) {
        this.countryIso3 = countryIso3;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDeliveryTime(int deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setGeoData(GeoData geoData) {
        this.geoData = geoData;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStoppedUpdate(boolean isStoppedUpdate) {
        this.isStoppedUpdate = isStoppedUpdate;
    }

    public void setSubTag(String subTag) {
        this.subTag = subTag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
