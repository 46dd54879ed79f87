/*
 * Marker remote source paired with the add-card repository; it declares no members.
 */
package app.ship.repository

import app.data.source.RemoteDataSource

class ShipAddCardRemoteDataSource : RemoteDataSource
