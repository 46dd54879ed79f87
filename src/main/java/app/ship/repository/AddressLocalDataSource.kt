/*
 * Marker local source that AddressRepository pairs with its remote source.
 */
package app.ship.repository

import app.data.source.LocalDataSource

class AddressLocalDataSource : LocalDataSource
