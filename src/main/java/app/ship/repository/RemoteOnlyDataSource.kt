package app.ship.repository

import app.data.source.RemoteDataSource

/**
 * 只有网络请求
 */
class RemoteOnlyDataSource : RemoteDataSource
