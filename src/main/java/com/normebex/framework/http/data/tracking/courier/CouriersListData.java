/*
 * Holds a list of courier entries plus an is_default_filled flag, filled by Gson or by the list
 * constructor. The class is declared Parcelable so that Android can pass it through a Parcel via
 * CREATOR.
 */
package com.normebex.framework.http.data.tracking.courier;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouriersListData implements Parcelable {
    /**
     * Parcel-based creation goes through CREATOR, which calls the Parcel constructor. newArray
     * returns a typed array of the requested size.
     */
    public static final Creator<CouriersListData> CREATOR = new Creator<CouriersListData>() {

        @Override // android.os.Parcelable.Creator
        public CouriersListData[] newArray(int size) {
            return new CouriersListData[size];
        }

        @Override // android.os.Parcelable.Creator
        public CouriersListData createFromParcel(Parcel parcel) {
            return new CouriersListData(parcel);
        }
    };
    @SerializedName("couriers")
    private List<CourierData> couriers;
    @SerializedName("is_default_filled")
    private boolean isDefaultFilled;

    /**
     * Returning zero declares that the parcelled contents carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public List<CourierData> getCouriers() {
        return this.couriers;
    }

    public boolean isDefaultFilled() {
        return this.isDefaultFilled;
    }

    public void setCouriers(List<CourierData> couriers) {
        this.couriers = couriers;
    }

    public void setDefaultFilled(boolean isDefaultFilled) {
        this.isDefaultFilled = isDefaultFilled;
    }

    // No fields are written to the parcel.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    public CouriersListData() {
    }

    /**
     * With this constructor, isDefaultFilled keeps its default value of false.
     */
    public CouriersListData(List<CourierData> couriers) {
        this.couriers = couriers;
    }

    public CouriersListData(Parcel parcel) {
    }
}
