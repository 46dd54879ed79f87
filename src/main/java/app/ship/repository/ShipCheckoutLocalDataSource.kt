package app.ship.repository

import app.data.source.LocalDataSource

/**
 * 本地只有读取
 */
class ShipCheckoutLocalDataSource : LocalDataSource
