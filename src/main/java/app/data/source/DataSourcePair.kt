/*
 * Holds one remote and one local data source, each typed generically.
 */
package app.data.source

open class DataSourcePair<T : RemoteDataSource, R : LocalDataSource>(
    val remoteDataSource: T,
    val localDataSource: R
)
