package app.loop.repo

import app.data.source.RemoteDataHolder

/**
 * Wraps a LoopRemoteSource through RemoteDataHolder and adds no methods.
 */
class LoopRepository(remoteDataSource: LoopRemoteSource) :
    RemoteDataHolder<LoopRemoteSource>(remoteDataSource) {

    companion object {
        private var instance: LoopRepository? = null
    }

}
