/*
 * Holds a sid, a feed id, a tracking number and a courier slug as hybrid data whose last three
 * fields map to snake_case JSON names through Gson. It can also travel inside a Parcel.
 * writeToParcel and createFromParcel handle the four strings in the same order, so any reordering
 * must be made in both. Every field is nullable, and a null is written and read back as null.
 */
package com.normebex.shopper.views.feedback.entity

import android.os.Parcel
import android.os.Parcelable
import com.branebex.webView.model.IHybridData
import com.google.gson.annotations.SerializedName

data class FeedbackEntity constructor(
  val sid: String?,
  @field:SerializedName("feed_id")
  val feedId: String?,
  @field:SerializedName("current_tracking_number")
  val trackingNumber: String?,
  @field:SerializedName("current_courier_slug")
  val courierSlug: String?,
) : IHybridData(), Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(sid)
    out.writeString(feedId)
    out.writeString(trackingNumber)
    out.writeString(courierSlug)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FeedbackEntity> {
    override fun createFromParcel(parcel: Parcel): FeedbackEntity {
      return FeedbackEntity(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<FeedbackEntity?> {
      return arrayOfNulls(size)
    }
  }
}
