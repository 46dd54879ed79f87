package app.ship.repository

import app.data.source.RemoteDataSource

/**
 * Marker remote source for checkout; it declares no members itself.
 */
class ShipCheckoutRemoteDataSource : RemoteDataSource
