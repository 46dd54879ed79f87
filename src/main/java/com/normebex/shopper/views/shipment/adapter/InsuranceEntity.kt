/*
 * Holds one insurance policy with its claim and protection-platform details so it can be passed
 * between Android components as a Parcelable or a Java Serializable. writeToParcel writes the
 * thirteen fields in constructor order, and CREATOR.createFromParcel reads them back positionally
 * in that same order, so the two must always change together. Two computed properties turn the raw
 * status strings into InsuranceStatus values.
 */
package com.normebex.shopper.views.shipment.adapter

import android.os.Parcel
import android.os.Parcelable
import lib.shared.shopper.views.shipment.detail.item.status.InsuranceStatus
import java.io.Serializable

/**
 * Only policyId and policyStatus are non-null; every other field may be absent.
 */
data class InsuranceEntity(
    val policyId: String,
    val policyStatus: String,
    val policyNumber: String?,
    val claimUrl: String?,
    val createAt8601: String?,
    val amount: String?,
    val currency: String?,
    val policyCreateName: String?,
    val claimStatus: String?,
    val protectionPlatformSlug: String?,
    val protectionPlatformName: String?,

    val protectionPlatformDarkLogoUrl: String?,
    val protectionPlatformLightLogoUrl: String?
) : Parcelable, Serializable {
    /**
     * Recomputed through InsuranceStatus.fromValue on every access; nothing is cached.
     */
    val policyStatusType: InsuranceStatus
        get() = InsuranceStatus.fromValue(this.policyStatus)

    /**
     * A null or empty claimStatus falls back to policyStatus, so with claimStatus "" and
     * policyStatus "X" the lookup uses "X"; any non-empty claimStatus wins.
     */
    val claimStatusType: InsuranceStatus
        get() = InsuranceStatus.fromValue(if (claimStatus.isNullOrEmpty()) policyStatus else claimStatus)

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists all thirteen constructor fields; the two computed status properties are left out.
     */
    override fun toString(): String {
        return "InsuranceEntity(policyId=$policyId, policyStatus=$policyStatus, policyNumber=$policyNumber, claimUrl=$claimUrl, createAt8601=$createAt8601, amount=$amount, currency=$currency, policyCreateName=$policyCreateName, claimStatus=$claimStatus, protectionPlatformSlug=$protectionPlatformSlug, protectionPlatformName=$protectionPlatformName, protectionPlatformDarkLogoUrl=$protectionPlatformDarkLogoUrl, protectionPlatformLightLogoUrl=$protectionPlatformLightLogoUrl)"
    }


    /**
     * This write order is the parcel layout; adding a field means adding its read at the same
     * position in createFromParcel. flags is not used.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(policyId)
        out.writeString(policyStatus)
        out.writeString(policyNumber)
        out.writeString(claimUrl)
        out.writeString(createAt8601)
        out.writeString(amount)
        out.writeString(currency)
        out.writeString(policyCreateName)
        out.writeString(claimStatus)
        out.writeString(protectionPlatformSlug)
        out.writeString(protectionPlatformName)
        out.writeString(protectionPlatformDarkLogoUrl)
        out.writeString(protectionPlatformLightLogoUrl)
    }

    companion object CREATOR : Parcelable.Creator<InsuranceEntity> {
        /**
         * A null read for either of the first two fields throws a NullPointerException through !!.
         */
        override fun createFromParcel(parcel: Parcel): InsuranceEntity {
            return InsuranceEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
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
        }

        /**
         * Returns an all-null array for the framework to fill.
         */
        override fun newArray(size: Int): Array<InsuranceEntity?> {
            return arrayOfNulls(size)
        }
    }
}
