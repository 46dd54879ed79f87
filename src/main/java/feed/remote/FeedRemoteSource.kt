/*
 * An empty remote data source type with no members of its own, held by FeedRepository.
 */
package feed.remote

import app.data.source.RemoteDataSource

class FeedRemoteSource : RemoteDataSource
