/*
 * Holds only a remote data source, typed by its generic bound.
 */
package app.data.source

open class RemoteDataHolder<T : RemoteDataSource>(
    val remoteDataSource: T
)
