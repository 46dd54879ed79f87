/*
 * Bundles a sender and a recipient AddressViewEntity into one Parcelable value, with equality and
 * hashing based on both addresses. Parceling delegates to AddressViewEntity.writeToParcel for the
 * from-address and then the to-address, and the creator reads them back in that same order through
 * AddressViewEntity.CREATOR.
 */
package com.normebex.shopper.views.ship.state

import android.os.Parcel
import android.os.Parcelable

class InitAddressViewEntity(
    val fromAddress: AddressViewEntity,
    val toAddress: AddressViewEntity
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitAddressViewEntity) return false
        if (fromAddress != other.fromAddress) return false
        if (toAddress != other.toAddress) return false
        return true
    }

    override fun hashCode(): Int {
        // The multiplier 31 makes the two addresses count by position, so swapping from and to
        // usually changes the hash, as it changes equals.
        var result = fromAddress.hashCode()
        result = 31 * result + toAddress.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder("InitAddressViewEntity(")
            .append("fromAddressInfo=").append(fromAddress)
            .append(", toAddressInfo=").append(toAddress)
            .append(')').toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Order matters: createFromParcel takes the first entry as fromAddress, so swapping these
        // writes would swap the addresses on restore.
        fromAddress.writeToParcel(out, flags)
        toAddress.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitAddressViewEntity> = InitAddressViewEntityCreator()
    }

    class InitAddressViewEntityCreator : Parcelable.Creator<InitAddressViewEntity> {
        override fun createFromParcel(parcel: Parcel): InitAddressViewEntity {
            val fromAddressInfo = AddressViewEntity.CREATOR.createFromParcel(parcel)
            val toAddressInfo = AddressViewEntity.CREATOR.createFromParcel(parcel)
            return InitAddressViewEntity(fromAddressInfo, toAddressInfo)
        }

        override fun newArray(size: Int): Array<InitAddressViewEntity?> {
            return arrayOfNulls(size)
        }
    }
}
