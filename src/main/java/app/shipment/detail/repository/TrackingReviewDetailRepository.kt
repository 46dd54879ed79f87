/*
 * Joins the tracking-review remote and local sources through DataSourcePair and keeps one shared
 * instance in a companion slot that has no locking.
 */
package app.shipment.detail.repository

import app.data.source.DataSourcePair

class TrackingReviewDetailRepository(
    remoteDataSource: TrackingReviewDetailRemoteDataSource,
    localDataSource: TrackingReviewDetailLocalDataSource
) : DataSourcePair<TrackingReviewDetailRemoteDataSource, TrackingReviewDetailLocalDataSource>(
    remoteDataSource,
    localDataSource
) {
    companion object {
        var instance: TrackingReviewDetailRepository? = null

        /**
         * Once an instance exists it is returned unchanged, so the sources passed on later calls
         * are ignored.
         */
        fun getInstance(
            remoteDataSource: TrackingReviewDetailRemoteDataSource,
            localDataSource: TrackingReviewDetailLocalDataSource
        ): TrackingReviewDetailRepository =
            instance ?: TrackingReviewDetailRepository(remoteDataSource, localDataSource).also { instance = it }
    }
}
