/*
 * Remote half of the CalcTransit repository pair; it declares no members of its own.
 */
package app.shipment.detail.repository

import app.data.source.RemoteDataSource

class CalcTransitRemoteDataSource : RemoteDataSource
