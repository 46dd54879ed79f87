/*
 * Shows a shipment's status as a coloured two-line banner, a description line and, for some
 * statuses, action buttons held in a lazily inflated ViewStub. setData takes one of two paths. For
 * any status other than "shipped", it maps the status string to colours, a description from
 * processShipStatusDescText, an optional refund-failure link and buttons. For "shipped", it builds
 * a StateBannerEntity from the booking's last carrier checkpoint. Views are resolved once in the
 * constructor and kept in binding, while listener is a public field that setListener also assigns.
 */
package com.normebex.shopper.views.ship.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.core2.AppUtils
import app.util2.DateUtils
import app.shopper.data.databinding.LayoutShippingStatusBinding
import app.shipment.detail.state.StateBannerEntity
import app.ship.entity.ShipTrackStatusEntity
import app.shipment.span.RefundFailedReportSpan
import app.shipment.span.ShipStatusActionListener
import app.shipment.span.ShipStatusClickListener
import app.shipment.state.ShipmentStatusMapper
import app.activity.util.ShipmentHelper
import com.normebex.NormeBex.R
import java.util.Locale

class ShippingStatusView : ConstraintLayout {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    @JvmField
    var binding: LayoutShippingStatusBinding

    /**
     * Stays null until a caller assigns it, either through this JVM field or through setListener.
     */
    @JvmField
    var listener: ShippingStatusListener? = null

    /**
     * Inflates the layout into this view, then resolves each child by ID. If any child is absent,
     * it throws a NullPointerException naming that resource, so binding is built only once all
     * five views are found.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.layout_shipping_status, this)
        // every view of the layout is required
        fun missingView(id: Int): NullPointerException {
            // getResourceName returns the package:type/entry form, so the message identifies
            // exactly which view is missing.
            val resourceName = resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: " + resourceName)
        }
        val shipDescTv = findViewById<TextView>(R.id.ship_desc_tv)
            ?: throw missingView(R.id.ship_desc_tv)
        val shipMoreActionVs = findViewById<ViewStub>(R.id.ship_more_action_vs)
            ?: throw missingView(R.id.ship_more_action_vs)
        val stateDetailTv = findViewById<TextView>(R.id.state_detail_tv)
            ?: throw missingView(R.id.state_detail_tv)
        val stateTypeTv = findViewById<TextView>(R.id.state_type_tv)
            ?: throw missingView(R.id.state_type_tv)
        val twoLineStateLl = findViewById<LinearLayout>(R.id.two_line_state_ll)
            ?: throw missingView(R.id.two_line_state_ll)
        binding = LayoutShippingStatusBinding(
            this,
            shipDescTv,
            shipMoreActionVs,
            stateDetailTv,
            stateTypeTv,
            twoLineStateLl
        )
    }

    fun setData(shipTrackStatusEntity: ShipTrackStatusEntity) {
        // This comparison is case-sensitive, unlike the lowercased status used below, so "Shipped"
        // takes the non-shipped path.
        val isShipped = "shipped" == shipTrackStatusEntity.status
        if (!isShipped) {
            binding.twoLineStateLl.visibility = View.VISIBLE
            // set titleText
            val status = shipTrackStatusEntity.status?.lowercase()
            // Only the two creation states get the color_214977 background with white title text
            // (see titleTextColor). Every other non-shipped status gets color_cccccc with dark
            // text.
            val actionLayoutBackground = if (status == "creating"
                || status == "created"
            ) {
                R.color.color_214977
            } else {
                R.color.color_cccccc
            }
            binding.twoLineStateLl.setBackgroundColor(
                ContextCompat.getColor(context, actionLayoutBackground)
            )
            binding.stateTypeTv.text =
                ShipmentStatusMapper.getStatusText(shipTrackStatusEntity.status, true)

            val titleTextColor = if (status == "creating"
                || status == "created"
            ) {
                R.color.white
            } else {
                R.color.color_shipment_status_black
            }
            binding.stateTypeTv.setTextColor(ContextCompat.getColor(context, titleTextColor))
            // set descText
            binding.stateDetailTv.visibility = View.GONE
            val descText = processShipStatusDescText(
                shipTrackStatusEntity.status,
                shipTrackStatusEntity.updateDate
            )
            // An empty result means processShipStatusDescText had no string for the status, for
            // example for a null or unlisted status, so the description line is removed.
            if (descText.isEmpty()) {
                binding.shipDescTv.visibility = View.GONE
            } else {
                binding.shipDescTv.visibility = View.VISIBLE
                binding.shipDescTv.text = descText
            }

            // set links
            when (status) {
                "refund_failed",
                "create_fail_and_refunding_failed" -> {
                    val ts = binding.shipDescTv
                    val text = ts.text
                    // The span runs from the first "sup" to just before the last character. For 40
                    // characters with "sup" at index 30, characters 30 to 38 become the link and
                    // the final character stays plain.
                    val start = text.indexOf("sup")
                    val end = text.length - 1
                    val ssb = SpannableString(text)
                    val span = RefundFailedReportSpan(shipTrackStatusEntity, this)
                    ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ts.text = ssb
                    // LinkMovementMethod is what lets the span receive clicks. The transparent
                    // highlight hides the pressed-link tint, and disabling long clicks keeps them
                    // from competing with the link.
                    ts.isLongClickable = false
                    ts.highlightColor = AppUtils.getColorRes(android.R.color.transparent)
                    ts.movementMethod = LinkMovementMethod.getInstance()
                }
                else -> {
                }
            }

            when (status) {
                "create_failed",
                "create_fail_and_refunded",
                "create_fail_and_refunding_failed",
                "created" ->
                {
                    // A ViewStub has a parent only until its first inflate, which detaches it and
                    // puts the inflated layout in its place. On later calls, setting the stub
                    // VISIBLE re-shows that inflated layout.
                    if (binding.shipMoreActionVs.parent != null) {
                        binding.shipMoreActionVs.inflate()
                    } else {
                        binding.shipMoreActionVs.visibility = View.VISIBLE
                    }
                    // The action buttons exist only after inflation, so they are found from
                    // binding.root rather than from binding. The !! relies on the inflated layout
                    // containing ship_status_action1.
                    val firstButton = binding.root.findViewById<TextView>(R.id.ship_status_action1)!!
                    // "created" gets print label, and the three failure statuses get ship again.
                    val firstTextId = when (status) {
                        "created" -> { R.string.ship_action_print_label }
                        else -> { R.string.ship_action_ship_again }
                    }
                    firstButton.text = AppUtils.getStringRes(firstTextId)
                    firstButton.setOnClickListener(ShipStatusClickListener(this, status))
                    // second button
                    if (status == "created") {
                        val secondButton =
                            binding.root.findViewById<TextView>(R.id.ship_status_action2)!!
                        secondButton.text = AppUtils.getStringRes(R.string.ship_action_schedule_a_pickup)
                        secondButton.visibility = View.VISIBLE
                        secondButton.setOnClickListener(ShipStatusActionListener(this))
                    } else {
                        binding.root.findViewById<TextView>(R.id.ship_status_action2)?.visibility = View.GONE
                    }
                }
                else -> {
                    // Before inflation the stub is already invisible, so it only needs hiding once
                    // it has been inflated and detached.
                    if (binding.shipMoreActionVs.parent == null) {
                        binding.shipMoreActionVs.visibility = View.GONE
                    }
                }
            }
            return
        }

        // The shipped path never shows actions or a description line, so both are cleared in case
        // an earlier setData call showed them.
        if (binding.shipMoreActionVs.parent == null) {
            binding.shipMoreActionVs.visibility = View.GONE
        }
        binding.shipDescTv.visibility = View.GONE

        val booking = shipTrackStatusEntity.data

        val trackingNumber = shipTrackStatusEntity.trackingNumber

        // processing order
        val stateBanner = if (trackingNumber.isNullOrEmpty()) {
            StateBannerEntity(
                AppUtils.getStringRes(R.string.shipment_item_order_confirmed),
                "",
                AppUtils.getColorRes(R.color.color_767ce4),
                AppUtils.getColorRes(R.color.white)
            )
        } else if (booking != null) {
            val dateFormatString =
                AppUtils.getStringRes(R.string.shipment_detail_shipment_list_time_pattern)
            // An empty scheduleDeliveryAt leaves checkpoint null, so the expected-date detail is
            // skipped in every case that uses it.
            val checkpoint = if (TextUtils.isEmpty(booking.scheduleDeliveryAt))
                null
            else
                DateUtils.convertDate(booking.scheduleDeliveryAt, dateFormatString)
            var color = AppUtils.getColorRes(R.color.white)
            val lastCheckpointStatus = booking.lastCheckpointStatus.orEmpty()
            // Unlisted checkpoint statuses keep this literal title, an empty detail and white
            // text. The real "pending" case instead uses localized strings and dark text.
            var stateTypeText = "pending"
            var stateDetailText = ""
            // Locale.ROOT keeps lowercasing independent of the device language, so "InTransit"
            // always becomes "intransit", even under locales with special casing rules for I.
            when (lastCheckpointStatus.lowercase(Locale.ROOT)) {
                "inforeceived" -> {
                    stateTypeText = AppUtils.getStringRes(R.string.shipment_detail_received_status)
                    stateDetailText = if (checkpoint.isNullOrEmpty())
                        ""
                    else
                        AppUtils.getStringFormatted(R.string.shipment_detail_expected_date, checkpoint)
                }
                "intransit" -> {
                    stateTypeText = AppUtils.getStringRes(R.string.shipment_detail_transit_status)
                    stateDetailText = if (checkpoint.isNullOrEmpty())
                        ""
                    else
                        AppUtils.getStringFormatted(R.string.shipment_detail_expected_date, checkpoint)
                }
                "outfordelivery" -> {
                    stateTypeText = AppUtils.getStringRes(R.string.shipment_detail_out_of_delivery_status)
                }
                "attemptfail" -> {
                    stateTypeText = AppUtils.getStringRes(R.string.shipment_detail_failed_attempt_status)
                }
                "delivered" -> {
                    stateTypeText = AppUtils.getStringRes(R.string.shipment_detail_delivered_status)
                    if (!TextUtils.isEmpty(booking.signedBy)) {
                        stateDetailText = AppUtils.getStringFormatted(
                            R.string.shipment_detail_delivered_reason_status,
                            booking.signedBy
                        )
                    }
                }
                "exception" -> {
                    stateTypeText = AppUtils.getStringRes(R.string.shipment_detail_exception_status)
                }
                "expired" -> {
                    stateDetailText = if (checkpoint.isNullOrEmpty())
                        ""
                    else
                        AppUtils.getStringFormatted(R.string.shipment_detail_expected_date, checkpoint)
                    stateTypeText = AppUtils.getStringRes(R.string.shipment_detail_expired_status)
                }
                "pending" -> {
                    stateDetailText = AppUtils.getStringRes(R.string.tacking_detail_pending_state_banner_text)
                    stateTypeText = AppUtils.getStringRes(R.string.shipment_detail_pending_status)
                    color = AppUtils.getColorRes(R.color.color_shipment_status_black)
                }
                else -> {
                }
            }
            // The background colour comes from the checkpoint status as received, not lowercased,
            // through ShipmentHelper.getStatusColor, and the text colour is the one chosen above.
            StateBannerEntity(
                stateTypeText,
                stateDetailText,
                AppUtils.getColorRes(ShipmentHelper.getStatusColor(lastCheckpointStatus)),
                color
            )
        } else {
            null
        }

        if (stateBanner == null) {
            binding.twoLineStateLl.visibility = View.GONE
            return
        }
        binding.twoLineStateLl.visibility = View.VISIBLE
        binding.twoLineStateLl.setBackgroundColor(stateBanner.backgroundColor)
        binding.stateTypeTv.setTextColor(stateBanner.textColor)
        binding.stateDetailTv.setTextColor(stateBanner.textColor)
        binding.stateTypeTv.text = stateBanner.stateTypeText
        binding.stateDetailTv.text = stateBanner.stateDetailText
        // Empty strings collapse their line. For example, "outfordelivery" sets no detail, so only
        // the title line stays visible.
        val hasTitle = !TextUtils.isEmpty(stateBanner.stateTypeText)
        val hasDetail = !TextUtils.isEmpty(stateBanner.stateDetailText)
        ShipmentHelper.setVisibleOrGone(binding.stateTypeTv, hasTitle)
        ShipmentHelper.setVisibleOrGone(binding.stateDetailTv, hasDetail)
    }

    /**
     * Maps the lowercased status to a description string resource and returns "" when status is
     * null or has no mapping. The four refund-outcome statuses fill the string with dateString
     * formatted by the delivery time pattern, and all others use the resource text unchanged.
     */
    private fun processShipStatusDescText(status: String?, dateString: String?): String {
        var descText = ""
        if (status != null) {
            val lowerStatus = status.lowercase()
            val descTextRes = when (lowerStatus) {
                "create_fail_and_refunding_failed" ->
                    R.string.ship_status_desc_of_create_failed_and_refund_failed
                "create_fail_and_refunded",
                "refunded" ->
                    R.string.ship_status_desc_of_refunded
                "refund_failed" ->
                    R.string.ship_status_desc_of_refund_failed
                // other status
                "refunding" ->
                    R.string.ship_status_desc_of_refunding
                "refund_rejected" ->
                    R.string.ship_status_desc_of_refund_rejected
                "canceling" ->
                    R.string.ship_status_desc_of_pending_refund_approval
                "created" ->
                    R.string.ship_status_desc_of_ready_to_ship
                "creating" ->
                    R.string.ship_status_desc_of_creating
                "create_failed" ->
                    R.string.ship_status_desc_of_create_fail
                else ->
                    -1
            }
            // -1 is the marker for "no resource", which leaves descText empty.
            if (descTextRes != -1) {
                // refund related statuses show the update date
                val text = when (lowerStatus) {
                    "create_fail_and_refunding_failed",
                    "create_fail_and_refunded",
                    "refunded",
                    "refund_failed" ->
                        AppUtils.getStringFormatted(
                            descTextRes,
                            DateUtils.convertDate(
                                dateString,
                                AppUtils.getStringRes(R.string.shipment_detail_shipment_list_delivery_time_pattern)
                            )
                        )
                    else ->
                        AppUtils.getStringRes(descTextRes)
                }
                // A null text keeps the empty result, which setData treats as having no
                // description.
                if (text != null) {
                    descText = text
                }
            }
        }
        return descText
    }

    fun setListener(listener: ShippingStatusListener) {
        this.listener = listener
    }

    interface ShippingStatusListener {
        fun onShipAgain()
        fun onPrintLabel()
        fun onSchedulePickup()
    }

}
