/*
 * Gson parses a "countries" array into a list of CountriesData, each holding a code and a name
 * string. Only the inner item type implements Parcelable. Its writeToParcel writes code and then
 * name, and the Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package com.normebex.framework.http.apis.tracking.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryData {

    @SerializedName("countries")
    public List<CountriesData> countries;

    public List<CountriesData> getCountries() {
        return countries;
    }

    public void setCountries(
            List<CountriesData> countries) {
        this.countries = countries;
    }

    public static class CountriesData implements Parcelable {

        @SerializedName("code")
        public String code;
        @SerializedName("name")
        public String name;
        /**
         * The Parcelable machinery looks up this static CREATOR to rebuild items. newArray only
         * allocates an array of nulls.
         */
        public static final Parcelable.Creator<CountriesData> CREATOR = new Parcelable.Creator<CountriesData>() {
            @Override
            public CountriesData createFromParcel(Parcel in) {
                return new CountriesData(in);
            }

            @Override
            public CountriesData[] newArray(int size) {
                return new CountriesData[size];
            }
        };

        /**
         * Leaves both fields null until Gson or the setters fill them.
         */
        public CountriesData() {

        }

        /**
         * Must read in the same order writeToParcel writes. Both values are strings, so swapping
         * the two reads would exchange code and name with no error.
         */
        public CountriesData(Parcel in) {
            code = in.readString();
            name = in.readString();
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(name);
        }
    }
}
