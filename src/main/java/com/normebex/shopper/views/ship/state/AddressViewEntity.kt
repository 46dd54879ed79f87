/*
 * Holds one shipping address for display and editing, and is Parcelable so it can travel in a
 * Bundle or Intent. Two factory methods turn a ShipAddress or a CityData into this form, looking
 * up the state's display name by code in the country's state list. getFormattedAddress builds the
 * text shown to the user, and isComplete checks that every field except email is filled. Country
 * name and code are never copied from the source objects, so the declared United States defaults
 * apply.
 */
package com.normebex.shopper.views.ship.state

import android.os.Parcel
import android.os.Parcelable
import app.shipment.state.RouteDirection
import app.shipping.bean.ShipAddress
import com.normebex.framework.http.data.shipping.CityData
import com.normebex.shopper.views.ship.repository.entity.CountryDataEntity

data class AddressViewEntity(
    val addressType: RouteDirection,
    val name: String? = null,
    val detailAddress: String? = null,
    val cityName: String? = null,
    val statesName: String? = null,
    val statesCode: String? = null,
    val countryName: String? = "United States",
    val countryCode: String? = "US",
    val zipCode: String? = null,
    val mobile: String? = null,
    val email: String? = null
) : Parcelable {
    /**
     * Same order as writeToParcel: the direction by name, then the text fields as declared.
     */
    private constructor(parcel: Parcel) : this(
        RouteDirection.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes the direction as its enum name and then the ten strings in declaration order. The
     * private constructor reads them back in exactly this order, so adding or reordering a field
     * must change both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(addressType.name)
        out.writeString(name)
        out.writeString(detailAddress)
        out.writeString(cityName)
        out.writeString(statesName)
        out.writeString(statesCode)
        out.writeString(countryName)
        out.writeString(countryCode)
        out.writeString(zipCode)
        out.writeString(mobile)
        out.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: name "Ann", no street, city "Austin", state "Texas", default country and zip
     * "78701" give "Ann\nAustin, Texas, United States, 78701". Null or empty parts are skipped
     * together with their separator.
     */
    fun getFormattedAddress(): String {
        val stringBuilder = StringBuilder()
        if (!name.isNullOrEmpty()) {
            stringBuilder.append(name).append("\n")
        }
        // Marks where the address line starts, after the optional name line, so a separator that
        // would lead that line can be stripped below.
        val lineStart = stringBuilder.length
        if (!detailAddress.isNullOrEmpty()) {
            stringBuilder.append(detailAddress)
        }
        if (!cityName.isNullOrEmpty()) {
            stringBuilder.append(", ").append(cityName)
        }
        if (!statesName.isNullOrEmpty()) {
            stringBuilder.append(", ").append(statesName)
        }
        if (!countryName.isNullOrEmpty()) {
            stringBuilder.append(", ").append(countryName)
        }
        if (!zipCode.isNullOrEmpty()) {
            stringBuilder.append(", ").append(zipCode)
        }
        // Every later part is prefixed with ", ", so without a street the line would start with
        // one. In the example lineStart is 4, and the two characters at 4 and 5 are removed.
        if (detailAddress.isNullOrEmpty() && stringBuilder.startsWith(", ", lineStart)) {
            stringBuilder.delete(lineStart, lineStart + 2)
        }
        return stringBuilder.toString()
    }

    /**
     * 是否填写完整
     */
    fun isComplete(): Boolean {
        // True only when every field except email, including both the state name and the state
        // code, is non-null and non-empty.
        return !(name.isNullOrEmpty()
                || detailAddress.isNullOrEmpty()
                || cityName.isNullOrEmpty()
                || countryCode.isNullOrEmpty()
                || statesName.isNullOrEmpty()
                || statesCode.isNullOrEmpty()
                || countryName.isNullOrEmpty()
                || zipCode.isNullOrEmpty()
                || mobile.isNullOrEmpty())
    }

    companion object {
        /**
         * Android finds the creator through a static field named CREATOR; JvmField exposes it as
         * that field rather than through a companion getter.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddressViewEntity> {
            override fun createFromParcel(parcel: Parcel): AddressViewEntity = AddressViewEntity(parcel)

            override fun newArray(size: Int): Array<AddressViewEntity?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun fromAddress(
            address: ShipAddress?,
            countryData: CountryDataEntity?,
            addressType: RouteDirection,
        ): AddressViewEntity? {
            // Returns null when address is null. With no country data, or a state code that has no
            // match in the list, statesName is left empty rather than null.
            return address?.let { shipAddress ->
                var statesName = ""
                countryData?.statesList?.let { list ->
                    statesName = list.find {
                        it.code == shipAddress.state
                    }?.name ?: ""
                }
                AddressViewEntity(
                    name = shipAddress.contactName,
                    detailAddress = shipAddress.street1,
                    cityName = shipAddress.city,
                    statesName = statesName,
                    statesCode = shipAddress.state,
                    zipCode = shipAddress.postalCode,
                    mobile = shipAddress.phone,
                    email = shipAddress.email,
                    addressType = addressType
                )
            }
        }

        /**
         * Same mapping as fromAddress, taken from CityData; returns null when cityData is null.
         */
        @JvmStatic
        fun fromCityData(
            cityData: CityData?,
            countryData: CountryDataEntity?,
            addressType: RouteDirection,
        ): AddressViewEntity? {
            return cityData?.let { address ->
                var statesName = ""
                countryData?.statesList?.let { list ->
                    statesName = list.find {
                        it.code == address.state
                    }?.name ?: ""
                }
                AddressViewEntity(
                    addressType = addressType,
                    name = address.contactName,
                    detailAddress = address.street1,
                    cityName = address.city,
                    statesName = statesName,
                    statesCode = address.state,
                    zipCode = address.postalCode,
                    mobile = address.phone,
                    email = address.email
                )
            }
        }
    }
}
