/*
 * Declares an empty RemoteDataSource type used as ShipDetailRepository2's remote half.
 */
package app.ship.repository

import app.data.source.RemoteDataSource

class ShipDetailRemoteDataSourceContract : RemoteDataSource {

}
