/*
 * Remote half of the tracking-review repository pair; it declares no members.
 */
package app.shipment.detail.repository

import app.data.source.RemoteDataSource

class TrackingReviewDetailRemoteDataSource : RemoteDataSource
