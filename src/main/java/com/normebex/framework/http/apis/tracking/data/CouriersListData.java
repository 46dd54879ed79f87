/*
 * Holds the courier list that Gson parses from "couriers", together with the "is_default_filled"
 * flag. It declares Parcelable with a CREATOR that builds instances through the Parcel
 * constructor.
 */
package com.normebex.framework.http.apis.tracking.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouriersListData implements Parcelable {

    @SerializedName("couriers")
    public List<CourierData> couriers;

    /**
     * Stays false when "is_default_filled" is absent from the JSON.
     */
    @SerializedName("is_default_filled")
    public boolean defaultFilled;

    public static final Parcelable.Creator<CouriersListData> CREATOR = new Parcelable.Creator<CouriersListData>() {
        @Override
        public CouriersListData createFromParcel(Parcel in) {
            return new CouriersListData(in);
        }

        @Override
        public CouriersListData[] newArray(int size) {
            return new CouriersListData[size];
        }
    };

    /**
     * Keeps the given list by reference and leaves defaultFilled false until setDefaultFilled is
     * called.
     */
    public CouriersListData(List<CourierData> couriers) {
        this.couriers = couriers;
    }

    public CouriersListData(Parcel in) {

    }

    /**
     * Returns the stored list, so changes made through it are seen by every holder of this object.
     */
    public List<CourierData> getCouriers() {
        return couriers;
    }

    public boolean isDefaultFilled() {
        return defaultFilled;
    }

    public void setCouriers(List<CourierData> couriers) {
        this.couriers = couriers;
    }

    public void setDefaultFilled(boolean defaultFilled) {
        this.defaultFilled = defaultFilled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
