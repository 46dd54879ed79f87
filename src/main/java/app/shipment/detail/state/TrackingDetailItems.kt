/*
 * Turns one shipment header into list entries for the detail screen, and answers two checkpoint
 * questions about a tracking item. buildDetailItems appends to the two mutable lists in the passed
 * pair and returns that same pair. The first list gets a type-0 copy when a tracking number
 * exists. The second list always gets exactly one copy, carrying a state description and optional
 * button text. That text depends on checkpoint status, ecommerce source, tracking number,
 * checkpoint presence, days since the last change and UI language.
 */
package app.shipment.detail.state

import android.text.TextUtils
import app.activity.util.ShipmentHelper
import app.core2.AppUtils as ResourcesUtils
import app.courier.model.CheckPointEntity
import app.shipping.bean.TrackingV2
import app.shipping.entity.TrackingItem
import app.util2.ViewUtils
import com.blankj.utilcode.util.TimeUtils
import com.normebex.NormeBex.R
import java.util.Locale

object TrackingDetailItems {

  @JvmStatic
  fun buildDetailItems(
    headerEntity: ShipmentDetailHeaderEntity,
    hideEditTrackingBtn: Boolean,
    pair: Pair<MutableList<ShipmentDetailHeaderEntity>, MutableList<ShipmentDetailHeaderEntity>>
  ): Pair<List<ShipmentDetailHeaderEntity>, List<ShipmentDetailHeaderEntity>> {
    // The flag is set before any copy is made, so every copy added below carries it.
    headerEntity.needShowEditTrackingBtn = !hideEditTrackingBtn
    val canAddShipment =
      !TextUtils.isEmpty(headerEntity.shipmentItemEntity?.trackingNum)
    if (canAddShipment) {
      val trackingNum =
        ShipmentHelper.getShipmentTrackingId(headerEntity)
      // A copy is made so the original header keeps its id and type.
      val shipmentHeaderEntity = headerEntity.copy(id = trackingNum.orEmpty(),
        type = 0)
      pair.first.add(shipmentHeaderEntity)
    }
    val addOuterShipment = pair.second
    // The status is lowercased in the default locale. A null item or status falls into the else
    // branch.
    when (headerEntity.shipmentItemEntity?.checkPointStatus?.lowercase(Locale.getDefault())) {
      "confirmed", "fulfilled" -> {
        // Ecommerce sources get no button text; other sources get the add-activity title.
        val title = if (!ShipmentHelper.isEcommerce(headerEntity.orderEntity?.source)) {
          ResourcesUtils.getStringRes(R.string.tracking_add_activity_title)
        } else {
          null
        }
        val detailText = if (ShipmentHelper.hasTrackingNumber(headerEntity)) {
          ResourcesUtils.getStringRes(R.string.tracking_detail_dec_from_carrier_text)
        } else {
          ResourcesUtils.getStringRes(R.string.tracking_detail_dec_from_shop_text)
        }
        val bgColor = ResourcesUtils.getColorRes(R.color.color_f6f6f6)
        val stateDecText = DetailStateDecAndPendingEntity(false, true,
          stateDecText = detailText, stateBtnText = title, bottomViewBackgroundColor = bgColor)
        val shipmentID = ShipmentHelper.getShipmentTrackingId(headerEntity)
        val shipmentTrackingEntity = headerEntity.copy(id = shipmentID.orEmpty(),
          stateDecAndPendingEntity = stateDecText)
        addOuterShipment.add(shipmentTrackingEntity)
      }
      else -> {
        // A shipment counts as valid only with a non-empty tracking number and a status equal to
        // "pending", ignoring case.
        val isValidShipment =
          if (headerEntity.shipmentItemEntity == null) {
            false
          } else {
            !TextUtils.isEmpty(headerEntity.shipmentItemEntity?.trackingNum) &&
              ViewUtils.isSameIgnoreCase(headerEntity.shipmentItemEntity?.checkPointStatus,
                "pending")
          }
        val pendingText = DetailStateDecAndPendingEntity(false, false, false)
        // The no-checkpoints text is set only when the shipment is not valid pending and has no
        // checkpoint items. Otherwise, for an invalid shipment, stateDecText keeps its constructor
        // value.
        if (!isValidShipment && !headerEntity.hasCheckingPointItem) {
          pendingText.stateDecText =
            ResourcesUtils.getStringRes(R.string.shipment_detail_delivered_no_checkpoints_content)
        }
        pendingText.bottomViewBackgroundColor = ResourcesUtils.getColorRes(R.color.white)
        val shipId = ShipmentHelper.getShipmentTrackingId(headerEntity)
        val _shipmentTrackingEntity = headerEntity.copy(id = shipId.orEmpty())
        if (isValidShipment) {
          // getTimeSpanByNow gives the change time minus now in whole days, negative for past
          // times, so a change 3.5 days ago yields 3 after negation. A missing or non-positive
          // time gives 0.
          val lastCheckpointChangeTime = headerEntity.shipmentItemEntity?.lastBreakChangeTimeMillis ?: 0L
          // days passed since the last change
          val days = if (lastCheckpointChangeTime > 0L) {
            (-TimeUtils.getTimeSpanByNow(lastCheckpointChangeTime, 86400000)).toInt()
          } else {
            0
          }
          // Only language codes are compared, so any English region takes the English branch.
          val locale = ResourcesUtils.getResources2().configuration.locale.language
          val locale2 = Locale.ENGLISH.language
          if (locale == locale2) {
            // English text only distinguishes more than 7 days from the rest. The over-7 format
            // receives the courier name twice.
            if (days > 7) {
              val courierName =
                headerEntity.shipmentItemEntity?.courierEntity?.name.orEmpty()
              pendingText.stateDecText = ResourcesUtils.getStringFormatted(
                R.string.tacking_detail_pending_common_dec_7_text_no_pending,
                courierName, courierName)
            } else {
              val courierName =
                headerEntity.shipmentItemEntity?.courierEntity?.name.orEmpty()
              pendingText.stateDecText = ResourcesUtils.getStringFormatted(
                R.string.tacking_detail_pending_common_dec_1_text_no_pending,
                courierName)
            }
          } else if (days == 1) {
            // Exactly one day uses the singular phrase; days = 4 takes the next branch, and 4 is
            // formatted into the plural phrase.
            pendingText.stateDecText = ResourcesUtils.getStringFormatted(
              R.string.tacking_detail_pending_common_dec_1_text,
              ResourcesUtils.getStringRes(R.string.tacking_detail_pending_common_dec_2_single_text)
            ) + " " + ResourcesUtils.getStringRes(R.string.tacking_detail_pending_common_dec_3_text)
          } else if (days > 1) {
            pendingText.stateDecText = ResourcesUtils.getStringFormatted(
              R.string.tacking_detail_pending_common_dec_1_text,
              ResourcesUtils.getStringFormatted(R.string.tacking_detail_pending_common_dec_2_text, days)
            ) + " " + ResourcesUtils.getStringRes(R.string.tacking_detail_pending_common_dec_3_text)
          } else {
            // Zero or negative days land here; a change time in the future gives a negative count.
            pendingText.stateDecText =
              ResourcesUtils.getStringRes(R.string.layout_suggest_today_title_text) + " " +
                ResourcesUtils.getStringRes(R.string.tacking_detail_pending_common_dec_3_text)
          }
          // Every valid pending shipment gets the edit-shipment button text, in any language.
          pendingText.stateBtnText =
            ResourcesUtils.getStringRes(R.string.tacking_detail_pending_edit_shipment_text)
        }
        _shipmentTrackingEntity.stateDecAndPendingEntity = pendingText
        addOuterShipment.add(_shipmentTrackingEntity)
      }
    }
    return pair
  }

  @JvmStatic
  fun hasCheckpoints(shipmentItemEntity: TrackingItem): Boolean {
    val dataV2 = shipmentItemEntity.resolveTrackingV2()
    // True for a non-empty list, and also when TrackingV2 or its checkpoint list is null; only an
    // existing empty list gives false.
    return dataV2?.getCheckPoints()?.isEmpty() != true
  }

  @JvmStatic
  fun isLatestCheckpointFlagged(shipmentItemEntity: TrackingItem): Boolean {
    val dataV2: TrackingV2? = shipmentItemEntity.resolveTrackingV2()
    val checkPoints = dataV2?.getCheckPoints() ?: return false
    val latestCheckpoint: CheckPointEntity? = checkPoints.lastOrNull()
    // Only the last checkpoint in list order is read. A missing TrackingV2, a null or empty list,
    // or a null checkpoint gives false.
    return latestCheckpoint?.isStoppedUpdate ?: false
  }
}
