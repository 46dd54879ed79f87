package app.ship.repository

import app.data.source.RemoteDataSource

/**
 * Declares no members and only satisfies RemoteDataSource.
 */
class ShipDetailRemoteDataSourceStub : RemoteDataSource {

}
