/*
 * A remote courier data source that adds no members to RemoteDataSource.
 */
package courier.repository

import app.data.source.RemoteDataSource

class CourierRemoteDataSource : RemoteDataSource {
}
