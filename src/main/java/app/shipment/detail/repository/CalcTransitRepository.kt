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
         * Shared mutable slot, null until assigned; nothing here creates it or locks it.
         */
        var instance: CalcTransitRepository? = null
    }
}
