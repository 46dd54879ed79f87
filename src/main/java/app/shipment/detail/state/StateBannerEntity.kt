/*
 * Serializable, mutable banner state holding two optional texts and two colors, both colors
 * defaulting to the white color resource.
 */
package app.shipment.detail.state

import app.core2.AppUtils
import com.normebex.NormeBex.R
import java.io.Serializable

data class StateBannerEntity(
        var stateTypeText: String? = null,
        var stateDetailText: String? = null,
        var backgroundColor: Int = AppUtils.getColorRes(R.color.white),
        var textColor: Int = AppUtils.getColorRes(R.color.white)
) : Serializable
