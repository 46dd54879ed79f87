package app.ship.repository

import app.data.source.RemoteDataSource

/**
 * 网络数据源
 *
 */
class TabRemoteDataSource : RemoteDataSource
