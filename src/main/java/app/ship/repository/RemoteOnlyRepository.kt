package app.ship.repository

import app.data.source.RemoteDataHolder

class RemoteOnlyRepository(remoteDataSource: RemoteOnlyDataSource) :
    RemoteDataHolder<RemoteOnlyDataSource>(remoteDataSource) {

    companion object {

        @Volatile
        var instance: RemoteOnlyRepository? = null
    }
}
