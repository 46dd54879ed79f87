/*
 * Makes part of the shipment-status text clickable so the user can email support about a failed
 * refund. A click logs an element-click event with the shipment id and status. It then opens an
 * email through ShareUtils to the support address, with a subject formatted from the device brand
 * and model, the app version name and the order number.
 */
package app.shipment.span

import android.os.Build
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.activity.util.ShareUtils
import app.activity.util.ShipmentHelper
import app.analytics.EventTracker
import app.core2.AppUtils
import app.ship.entity.ShipTrackStatusEntity
import app.util.helper.AppHelper
import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.widget.ShippingStatusView

/**
 * 内容点击
 */
class RefundFailedReportSpan(
    val entity: ShipTrackStatusEntity,
    private val statusView: ShippingStatusView
) : ClickableSpan() {
    override fun onClick(widget: View) {
        EventTracker.trackElementClick("SHIPPING_DETAIL_SEND_SUPPORT_EMAIL", ShipmentHelper.buildShipmentStatusParams(entity.shipmentId, entity.status))
        // A null order number becomes an empty string in the subject, and the final argument is
        // passed as null.
        ShareUtils.sendEmail(
            statusView.context,
            "support+android@support.example",
            AppUtils.getStringFormatted(R.string.ship_refund_failed_report_subject, Build.BRAND + " " + Build.MODEL, AppHelper.getVersionName(), entity.orderNumber ?: ""),
            null
        )
    }

    /**
     * Overriding without calling super replaces ClickableSpan's default link colour and underline,
     * so the text is drawn in the main tone colour with no underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = AppUtils.getColorRes(R.color.color_main_tone)
        ds.isUnderlineText = false
    }
}
