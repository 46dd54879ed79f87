package com.normebex.shopper.views.ship.state

/**
 * The package info item type.
 */
enum class PackageInfoType {
    /**
     * Reordering entries changes their ordinal and their position in values().
     */
    WEIGHT,
    DIMENSION;
}
