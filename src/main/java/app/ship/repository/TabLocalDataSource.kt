package app.ship.repository

import app.data.source.LocalDataSource

/**
 * 本地数据资源
 */
class TabLocalDataSource : LocalDataSource
