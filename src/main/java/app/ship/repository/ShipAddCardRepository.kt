/*
 * Holds one lazily built, process-wide add-card repository that pairs new remote and local
 * sources. getInstance uses double-checked locking on a volatile field, so concurrent first calls
 * still create only one instance.
 */
package app.ship.repository

import app.data.source.DataSourcePair

class ShipAddCardRepository(
    remoteDataSource: ShipAddCardRemoteDataSource,
    localDataSource: ShipAddCardLocalDataSource
) : DataSourcePair<ShipAddCardRemoteDataSource, ShipAddCardLocalDataSource>(
    remoteDataSource, localDataSource
) {

    companion object {

        @Volatile
        private var instance: ShipAddCardRepository? = null

        fun getInstance(): ShipAddCardRepository {
            return instance ?: synchronized(this) {
                instance ?: ShipAddCardRepository(
                    ShipAddCardRemoteDataSource(),
                    ShipAddCardLocalDataSource()
                ).also { instance = it }
            }
        }
    }
}
