/*
 * A remote data holder typed to FeedRemoteSource, with a companion slot for a shared instance that
 * starts null and is never assigned in this class.
 */
package feed.remote

import app.data.source.RemoteDataHolder

class FeedRepository(remoteDataSource: FeedRemoteSource) : RemoteDataHolder<FeedRemoteSource>(remoteDataSource) {

    companion object {
        var instance: FeedRepository? = null
    }
}
