/*
 * Holds one optional DimensionEntity, which defaults to null when not given.
 */
package app.ship.model

import com.normebex.shopper.views.ship.state.DimensionEntity

data class DimensionResult(val dimensionEntity: DimensionEntity? = null)
