/*
 * Holds a review: an enabled flag, an optional rating, optional tags and an optional comment. In a
 * parcel these become a boolean int, a presence flag followed by the rating, a string list and a
 * string.
 */
package com.normebex.shopper.views.shipment.adapter

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ReviewEntity(
    val enable: Boolean,
    val rating: Int? = null,
    val tags: List<String>? = null,
    val detailComment: String? = null
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReviewEntity> {
            override fun createFromParcel(parcel: Parcel) = ReviewEntity(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ReviewEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * A rating of 0 or a negative value counts as no rating, the same as null.
     */
    fun hasRating(): Boolean {
        return rating != null && rating > 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (enable) 1 else 0)
        // A null rating becomes the single int 0. A rating of 4 becomes the ints 1 then 4.
        if (rating == null) {
            writeInt(0)
        } else {
            writeInt(1)
            dest.writeInt(rating)
        }
        writeStringList(tags)
        writeString(detailComment)
    }
}
