/*
 * Holds the optional checkout choices: from and to address, service type, service info, package
 * info and pay method. It flattens them into an Android Parcel as one object. writeToParcel and
 * the private Parcel constructor share one layout. For each field, in declaration order, there is
 * an int flag, and when the field is present the nested entity's own fields follow. Those fields
 * are written by the entity's writeToParcel and read back by its CREATOR. Both sides must list the
 * fields in the same order, or every later read lands on the wrong values.
 */
package com.normebex.shopper.views.ship.state

import android.os.Parcel
import android.os.Parcelable

data class CheckoutViewEntity(
    val fromAddress: AddressViewEntity? = null,
    val toAddress: AddressViewEntity? = null,
    val serviceTypeEntity: ServiceTypeEntity? = null,
    val serviceInfoEntity: ServiceInfoViewEntity? = null,
    val packageInfoEntity: PackageInfoViewEntity? = null,
    val payMethodEntity: PayMethodViewEntity? = null,
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel wrote. Any flag other than 0 counts as present, and
     * the nested CREATOR then consumes that entity's fields before the next flag is read.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else AddressViewEntity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else AddressViewEntity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ServiceTypeEntity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ServiceInfoViewEntity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PackageInfoViewEntity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PayMethodViewEntity.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 marks null and carries no payload. For example, a state with only toAddress set
        // writes 0, then 1 and the address fields, then four more 0s.
        if (fromAddress == null) out.writeInt(0)
        else {
            out.writeInt(1)
            fromAddress.writeToParcel(out, flags)
        }
        if (toAddress == null) out.writeInt(0)
        else {
            out.writeInt(1)
            toAddress.writeToParcel(out, flags)
        }
        if (serviceTypeEntity == null) out.writeInt(0)
        else {
            out.writeInt(1)
            serviceTypeEntity.writeToParcel(out, flags)
        }
        if (serviceInfoEntity == null) out.writeInt(0)
        else {
            out.writeInt(1)
            serviceInfoEntity.writeToParcel(out, flags)
        }
        if (packageInfoEntity == null) out.writeInt(0)
        else {
            out.writeInt(1)
            packageInfoEntity.writeToParcel(out, flags)
        }
        if (payMethodEntity == null) out.writeInt(0)
        else {
            out.writeInt(1)
            payMethodEntity.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable expects a static CREATOR, so the companion is named CREATOR to provide it for
     * CheckoutViewEntity.
     */
    companion object CREATOR : Parcelable.Creator<CheckoutViewEntity> {
        override fun createFromParcel(parcel: Parcel): CheckoutViewEntity {
            return CheckoutViewEntity(parcel)
        }

        override fun newArray(size: Int): Array<CheckoutViewEntity?> {
            return arrayOfNulls(size)
        }
    }
}
