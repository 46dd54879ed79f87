/*
 * Passes the two empty ship-detail contract sources to DataSourcePair and also exposes them as
 * public typed properties.
 */
package app.ship.repository

import app.data.source.DataSourcePair

/**
 * Repository that interacts with local and remote data sources.
 */
class ShipDetailRepository2(
    shipDetailRemoteDataSource: ShipDetailRemoteDataSourceContract,
    shipDetailLocalDataSource: ShipDetailLocalDataSourceContract,
) :
    DataSourcePair<ShipDetailRemoteDataSourceContract, ShipDetailLocalDataSourceContract>(
        shipDetailRemoteDataSource,
        shipDetailLocalDataSource
    ) {

    val remoteDataSource2 = shipDetailRemoteDataSource
    val localDataSource2 = shipDetailLocalDataSource

    companion object {

        @Volatile
        var instance: ShipDetailRepository2? = null

    }

}
