/*
 * Remote source type that LoopRepository's singleton creates and hands to RemoteDataHolder.
 */
package app.loop.repo

import app.data.source.RemoteDataSource

class LoopRemoteSource : RemoteDataSource {

}
