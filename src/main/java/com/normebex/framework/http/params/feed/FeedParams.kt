/*
 * Holds a feed's id, title and optional tracking block, with Gson field names from SerializedName,
 * and is passed between Android components as a Parcelable. createFeedParams builds an instance
 * from loose strings. It adds a TrackingParams only when some tracking input passes the check, and
 * a TrackingAdditionFieldsParams only when some extra field does. writeToParcel and CREATOR must
 * keep the same field order, with an int flag marking whether tracking follows. The read-only
 * getters flatten the nested tracking data into plain strings.
 */
package com.normebex.framework.http.params.feed

import android.os.Parcel
import android.os.Parcelable

import app.util2.ViewUtils
import com.google.gson.annotations.SerializedName

data class FeedParams(

    @SerializedName("feed_id")
    var feedId: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("tracking")
    var tracking: TrackingParams? = null

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FeedParams> = object : Parcelable.Creator<FeedParams> {
            // Reads feedId, then title, then the presence flag that writeToParcel wrote; a 0
            // leaves tracking null and reads nothing more, otherwise TrackingParams.CREATOR reads
            // the bytes that follow.
            override fun createFromParcel(source: Parcel): FeedParams = FeedParams(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else TrackingParams.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<FeedParams?> = arrayOfNulls(size)
        }

        /**
         * feedId is left null here and title is always set, whatever the tracking inputs are.
         */
        fun createFeedParams(
            title: String?,
            trackingNumber: String?,
            courierSlug: String?,
            trackingPostalCode: String?,
            trackingShipDate: String?,
            trackingAccountNumber: String?,
            trackingKey: String?,
            trackingOriginCountry: String?,
            trackingDestinationCountry: String?,
            trackingState: String?,
            scene: String?
        ): FeedParams {
            val feedParams = FeedParams(
                title = title
            )

            // If all ten inputs fail this check, tracking stays null and isValidTrackingParams
            // later returns false.
            if (ViewUtils.anyNotEmpty(
                    trackingNumber,
                    courierSlug,
                    trackingPostalCode,
                    trackingShipDate,
                    trackingAccountNumber,
                    trackingKey,
                    trackingOriginCountry,
                    trackingDestinationCountry,
                    trackingState,
                    scene
                )
            ) {
                val trackingParams = TrackingParams().apply {
                    this.scene = scene
                    this.courierSlug = courierSlug
                    this.trackingNumber = trackingNumber

                    // Only the seven extra fields are tested here, so a call with just a number
                    // and a slug gets tracking with additionalFields left null, and
                    // trackingPostalCode then returns an empty string.
                    if (ViewUtils.anyNotEmpty(
                            trackingPostalCode,
                            trackingShipDate,
                            trackingAccountNumber,
                            trackingKey,
                            trackingOriginCountry,
                            trackingDestinationCountry,
                            trackingState
                        )
                    ) {
                        additionalFields = TrackingAdditionFieldsParams(
                            trackingPostalCode,
                            trackingShipDate,
                            trackingAccountNumber,
                            trackingKey,
                            trackingOriginCountry,
                            trackingDestinationCountry,
                            trackingState
                        )
                    }
                }

                feedParams.tracking = trackingParams
            }

            return feedParams
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(feedId)
        dest.writeString(title)
        // The flag must come before the nested data so createFromParcel knows whether to read a
        // TrackingParams; any other order would misalign every later read.
        if (tracking != null) {
            dest.writeInt(1)
            tracking?.run { writeToParcel(dest, flags) }
        } else {
            dest.writeInt(0)
        }

    }

    /**
     * These getters return an empty string instead of null when tracking, or additionalFields for
     * the extra fields, is missing.
     */
    val courierSlug: String
        get() = tracking?.courierSlug ?: ""

    val trackingNumber: String
        get() = tracking?.trackingNumber ?: ""

    val trackingPostalCode: String
        get() = tracking?.additionalFields?.trackingPostalCode ?: ""

    val trackingShipDate: String
        get() = tracking?.additionalFields?.trackingShipDate ?: ""

    val trackingAccountNumber: String
        get() = tracking?.additionalFields?.trackingAccountNumber ?: ""

    val trackingKey: String
        get() = tracking?.additionalFields?.trackingKey ?: ""

    val trackingOriginCountry: String
        get() = tracking?.additionalFields?.trackingOriginCountry ?: ""

    val trackingDestinationCountry: String
        get() = tracking?.additionalFields?.trackingDestinationCountry ?: ""

    val trackingState: String
        get() = tracking?.additionalFields?.trackingState ?: ""

    /**
     * True only when tracking exists and its number and courier slug are both non-empty; a slug
     * with an empty number gives false.
     */
    fun isValidTrackingParams(): Boolean = tracking?.run {
        trackingNumber.isNullOrEmpty().not() && courierSlug.isNullOrEmpty().not()
    } ?: false
}
