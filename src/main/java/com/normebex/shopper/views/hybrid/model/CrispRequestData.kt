/*
 * Gson-serialized payload handed to the hybrid layer. The feed id, tracking number and courier
 * slug have no defaults and may be null; the account, version, locale, device and install fields
 * default to values read each time an instance is built, with null account data turned into empty
 * strings. @JvmOverloads gives Java callers constructors that take only the leading arguments.
 */
package com.normebex.shopper.views.hybrid.model

import app.hybrid.state.HybridData
import app.locale.LocaleUtils
import app.shipment.getCurrentDeviceModel
import app.util.helper.AppHelper
import com.google.gson.annotations.SerializedName
import app.shipment.getDeviceUniqueId

class CrispRequestData @JvmOverloads constructor(
    @SerializedName("feed_id")
    val feedId: String?,
    @SerializedName("current_tracking_number")
    val trackingNumber: String?,
    @SerializedName("current_courier_slug")
    val courierSlug: String?,
    @SerializedName("email")
    val email: String = AppHelper.getEmail().orEmpty(),
    @SerializedName("account_id")
    val accountId: String = AppHelper.getAccountId().orEmpty(),
    @SerializedName("app_version")
    val appVersion: String = AppHelper.getVersionName().orEmpty(),
    @SerializedName("user_country")
    val userCountry: String = LocaleUtils.fallbackLocale?.country.orEmpty(),
    @SerializedName("device_model")
    val deviceModel: String = getCurrentDeviceModel(),
    @SerializedName("user_device_language")
    val userLanguage: String = LocaleUtils.getCurrentLanguageTag(),
    @SerializedName("install_id")
    val installID: String = getDeviceUniqueId(),
) : HybridData
