/*
 * Extension functions that turn shipping screen state into request and display objects: a
 * completed address form becomes a ShippingAddress, and stored card data becomes CardEntity rows
 * with the last chosen payment method marked.
 */
package app.shipping.mapper

import app.core2.AppUtils
import app.db.EncryptHelper
import app.log.Logger
import app.util2.ViewUtils
import com.normebex.framework.http.data.shipping.StripeCardListData
import com.normebex.framework.http.params.shipping.ShippingAddress
import com.normebex.shopper.views.ship.state.AddressViewEntity
import com.normebex.shopper.views.ship.state.CardEntity

/**
 * Returns null unless the receiver is non-null and isComplete() is true; every field is trimmed,
 * and null fields become empty strings.
 */
fun AddressViewEntity?.toShippingAddress(): ShippingAddress? = takeIf { it?.isComplete() ?: false } ?.let {
    ShippingAddress(
        it.countryCode?.trim() ?: "",
        it.statesCode?.trim() ?: "",
        it.cityName?.trim() ?: "",
        it.detailAddress?.trim() ?: "",
        it.name?.trim() ?: "",
        it.zipCode?.trim() ?: "",
        it.mobile?.trim() ?: "",
        it.email?.trim() ?: ""
    )
}

/**
 * Null or empty input returns null, while input whose cards are all invalid returns an empty list.
 * Only one stored last-selected id is read, under EncryptHelper's lock.
 */
fun List<StripeCardListData?>?.buildCardEntities() : List<CardEntity>? {
    this ?: return null
    if (isEmpty()) return null
    // 计算上一次选择
    val cardEntities = mutableListOf<CardEntity>()
    var lastSelectPaymentMethodId = ""
    synchronized(EncryptHelper.initLock) {
        val beans = EncryptHelper.getShipLatelyPaymentMethodIdDao().queryBuilder().limit(1).list()
        lastSelectPaymentMethodId = if (!AppUtils.isCollectionEmpty(beans)) beans[0].value else ""
    }
    Logger.logKVpairsV("上一次选择的支付方式： $lastSelectPaymentMethodId")
    forEach { stripeCardListData ->
        val item = stripeCardListData?.takeIf { it.isValid }?.run {
            CardEntity(brand ?: "", country ?: "", last4 ?: "", funding ?: "", cvcCheck ?: "", paymentMethodId)
        } ?: return@forEach
        // A card is selected when its payment method id equals the stored id, ignoring case.
        item.isSelected = ViewUtils.isSameIgnoreCase(item.paymentMethodId, lastSelectPaymentMethodId)
        cardEntities.add(item)
    }
    // 按 brand + last4 去重，保留第一个
    return cardEntities.distinctBy { it.brand + it.last4 }
}
