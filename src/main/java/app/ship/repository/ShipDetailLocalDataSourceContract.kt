/*
 * Declares an empty LocalDataSource type used as ShipDetailRepository2's local half.
 */
package app.ship.repository

import app.data.source.LocalDataSource

class ShipDetailLocalDataSourceContract : LocalDataSource {

}
