/*
 * Pairs the remote and local courier sources through DataSourcePair. Its shared instance slot is
 * never assigned in this class, and @Volatile makes any write visible across threads.
 */
package courier.repository

import app.data.source.DataSourcePair

class CourierRepository(courierRemoteSource: CourierRemoteDataSource, courierLocalSource: CourierContactLocalDataSource)
    : DataSourcePair<CourierRemoteDataSource, CourierContactLocalDataSource>(
    courierRemoteSource, courierLocalSource) {
    companion object {
        @Volatile
        var instance: CourierRepository? = null
    }
}
