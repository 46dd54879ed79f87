package app.shipment.detail.repository

import app.data.source.LocalDataSource
import app.shipping.bean.Review
import app.tracking.store.TrackingStore
import com.normebex.framework.greendao.beans.dao.ReviewBeanDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrackingReviewDetailLocalDataSource : LocalDataSource {

    /**
     * Runs on the IO dispatcher; null when no review of this id is stored.
     */
    suspend fun getReviewBean(id: String): Review? =
        withContext(Dispatchers.IO) {
            // Same lock the save takes, so this query and that write never overlap.
            synchronized(TrackingStore.reviewLock) {
                TrackingStore.getReviewDao().queryBuilder().where(
                    ReviewBeanDao.Properties.Id.eq(id)
                ).unique()
            }
        }
}
