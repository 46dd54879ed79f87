/*
 * Groups the optional weight and dimension of a package and writes each to a Parcel behind an int
 * flag. The flag is 0 for null, or 1 followed by the nested entity's own fields.
 */
package com.normebex.shopper.views.ship.state

import android.os.Parcel
import android.os.Parcelable

data class PackageInfoViewEntity(
    val weight: WeightEntity? = null,
    val dimension: DimensionEntity? = null
) : Parcelable {
    /**
     * Reads weight first, then dimension, matching writeToParcel. A nonzero flag hands the Parcel
     * to that type's CREATOR, which must consume exactly what its writeToParcel wrote.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else WeightEntity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DimensionEntity.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (weight == null) out.writeInt(0)
        else {
            out.writeInt(1)
            weight.writeToParcel(out, flags)
        }
        // Written after weight, so the reader reaches dimension's flag only once the weight
        // fields, if any, are consumed.
        if (dimension == null) out.writeInt(0)
        else {
            out.writeInt(1)
            dimension.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackageInfoViewEntity> {
        override fun createFromParcel(parcel: Parcel): PackageInfoViewEntity {
            return PackageInfoViewEntity(parcel)
        }

        override fun newArray(size: Int): Array<PackageInfoViewEntity?> {
            return arrayOfNulls(size)
        }
    }
}
