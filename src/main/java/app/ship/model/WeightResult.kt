/*
 * Wraps an optional WeightEntity, which defaults to null.
 */
package app.ship.model

import com.normebex.shopper.views.ship.state.WeightEntity

data class WeightResult(val weightEntity: WeightEntity? = null)
