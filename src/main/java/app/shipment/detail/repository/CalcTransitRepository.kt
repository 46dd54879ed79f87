/*
 * Joins the CalcTransit remote and local sources through DataSourcePair and keeps one shared
 * instance in its companion.
 */
package app.shipment.detail.repository

import app.data.source.DataSourcePair

class CalcTransitRepository(
    remoteDataSource: CalcTransitRemoteDataSource,
    localDataSource: CalcTransitLocalDataSource
) : DataSourcePair<CalcTransitRemoteDataSource, CalcTransitLocalDataSource>(
    remoteDataSource,
    localDataSource
) {
    companion object {
        /**
         * Shared mutable slot, null until getInstance first creates it; no locking here.
         */
        var instance: CalcTransitRepository? = null

        /**
         * Once an instance is stored it is returned unchanged, so the sources passed on later
         * calls are ignored and only the first call's pair is kept.
         */
        fun getInstance(
            remoteDataSource: CalcTransitRemoteDataSource,
            localDataSource: CalcTransitLocalDataSource
        ): CalcTransitRepository =
            instance ?: CalcTransitRepository(remoteDataSource, localDataSource).also { instance = it }
    }
}
