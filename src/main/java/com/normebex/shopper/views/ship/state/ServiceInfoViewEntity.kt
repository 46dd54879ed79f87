/*
 * Combines the optional package type and shipping date chosen for a service and parcels them in
 * that order. Each is preceded by an int flag that is 0 for null, or 1 followed by the nested
 * entity's fields.
 */
package com.normebex.shopper.views.ship.state

import android.os.Parcel
import android.os.Parcelable

data class ServiceInfoViewEntity(
    val packageTypeEntity: PackageTypeEntity? = null,
    val shippingDateEntity: DateEntity? = null,
) : Parcelable {
    /**
     * The flag read before each nested value must follow the order used in writeToParcel. For
     * example, a date with no package type arrives as 0, then 1 and one long.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else PackageTypeEntity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DateEntity.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (packageTypeEntity == null) out.writeInt(0)
        else {
            out.writeInt(1)
            packageTypeEntity.writeToParcel(out, flags)
        }
        if (shippingDateEntity == null) out.writeInt(0)
        else {
            out.writeInt(1)
            shippingDateEntity.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceInfoViewEntity> {
        override fun createFromParcel(parcel: Parcel): ServiceInfoViewEntity {
            return ServiceInfoViewEntity(parcel)
        }

        override fun newArray(size: Int): Array<ServiceInfoViewEntity?> {
            return arrayOfNulls(size)
        }
    }
}
