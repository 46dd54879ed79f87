/*
 * Pairs the detail remote stub with a local source. The companion's public volatile instance slot
 * starts null and is not assigned by this class.
 */
package app.ship.repository

import app.data.source.DataSourcePair

class ShipDetailRepository(
    shipDetailRemoteDataSource: ShipDetailRemoteDataSourceStub,
    shipDetailLocalDataSource: ShipDetailLocalDataSource
) :
    DataSourcePair<ShipDetailRemoteDataSourceStub, ShipDetailLocalDataSource>(
        shipDetailRemoteDataSource,
        shipDetailLocalDataSource
    ) {

    companion object {

        @Volatile
        var instance: ShipDetailRepository? = null
    }
}
