/*
 * Pairs the tab remote and local sources; the public shared instance slot starts null and is never
 * assigned here.
 */
package app.ship.repository

import app.data.source.DataSourcePair

class TabRepository(
    tabRemoteDataSource: TabRemoteDataSource,
    tabLocalDataSource: TabLocalDataSource
) :
    DataSourcePair<TabRemoteDataSource, TabLocalDataSource>(tabRemoteDataSource, tabLocalDataSource) {

    companion object {

        @Volatile
        var instance: TabRepository? = null
    }
}
