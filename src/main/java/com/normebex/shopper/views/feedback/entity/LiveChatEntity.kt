package com.normebex.shopper.views.feedback.entity

import android.os.Parcel
import android.os.Parcelable
import app.locale.LocaleUtils
import app.shipment.getDeviceUniqueId
import app.shipment.pickByEnvironment
import app.util.helper.AppHelper
import com.branebex.webView.model.IHybridData
import app.shipment.getCurrentDeviceModel

/**
 * Profile defaults are read from account and locale helpers when the entity is built, and the
 * parcel keeps those values.
 */
data class LiveChatEntity constructor(
  val feedId: String?,
  val trackingNumber: String?,
  val courierSlug: String?,

  val email: String = AppHelper.getEmail().orEmpty(),
  val accountId: String = AppHelper.getAccountId().orEmpty(),
  val appVersion: String = AppHelper.getVersionName().orEmpty(),
  val userCountry: String = LocaleUtils.fallbackLocale?.country.orEmpty(),
  val deviceModel: String = getCurrentDeviceModel(),
  val userLanguage: String = LocaleUtils.getCurrentLanguageTag(),
) : IHybridData(), Parcelable {

  /**
   * Order must match createFromParcel: nine strings, with the three ids first and then the six
   * profile fields.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(feedId)
    out.writeString(trackingNumber)
    out.writeString(courierSlug)
    out.writeString(email)
    out.writeString(accountId)
    out.writeString(appVersion)
    out.writeString(userCountry)
    out.writeString(deviceModel)
    out.writeString(userLanguage)
  }

  companion object CREATOR : Parcelable.Creator<LiveChatEntity> {
    override fun createFromParcel(parcel: Parcel): LiveChatEntity {
      // Values are passed by position, so the defaults are not re-evaluated on unparcel and the
      // sender's values win.
      return LiveChatEntity(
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

    override fun newArray(size: Int): Array<LiveChatEntity?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }
}
