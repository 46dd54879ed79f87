/*
 * Keeps one shared remote-only repository. Only the data source passed in the first getInstance
 * call is used; later arguments are ignored once the instance exists.
 */
package app.ship.repository

import app.data.source.RemoteDataHolder

class RemoteOnlyRepository(remoteDataSource: RemoteOnlyDataSource) :
    RemoteDataHolder<RemoteOnlyDataSource>(remoteDataSource) {

    companion object {

        @Volatile
        var instance: RemoteOnlyRepository? = null

        fun getInstance(remoteDataSource: RemoteOnlyDataSource): RemoteOnlyRepository =
            instance ?: synchronized(this) {
                instance ?: RemoteOnlyRepository(remoteDataSource).also { instance = it }
            }
    }
}
