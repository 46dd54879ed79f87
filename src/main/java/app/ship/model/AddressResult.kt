package app.ship.model

import com.normebex.shopper.views.ship.state.AddressViewEntity

/**
 *模型层返回消息
 */
data class AddressResult( val addressEntity: AddressViewEntity? = null)
