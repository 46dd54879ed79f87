/*
 * Renames a shipment's custom title. On the IO dispatcher it calls the tracking API, and on
 * success it posts a SUCCESS state carrying the new title into the config view model's LiveData.
 * It then writes the title into the matching local database row. A failed response changes neither
 * the state nor the database. The LiveData must already hold a state, or a successful call throws.
 */
package app.ship.model

import app.courier.model.DbHelper
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.http.retrofit.result.NetworkResult
import app.net.observer.TrackingService
import com.normebex.framework.greendao.beans.dao.ShipmentBeanDao
import com.normebex.framework.http.params.shipping.UpdateShipmentTitleParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 修改包裹自定义名称
 * @param newTitle 新自定义名称
 * @param shipmentId 包裹编码
 */
suspend fun updateTitleCoroutine(model: ShipConfigViewModel, newTitle: String, shipmentId: String) = withContext(Dispatchers.IO) {
    UpdateTitleRequest(model, newTitle, shipmentId).execute()
}

private class UpdateTitleRequest(
    private val model: ShipConfigViewModel,
    private val newTitle: String,
    private val shipmentId: String,
) {

    suspend fun execute() {
        val params = UpdateShipmentTitleParams(
            newTitle,
            shipmentId
        )
        val result = TrackingService.getInstance().insightApi.updateShipmentTitle(params)
        if (result is NetworkResult.Success) {
            // copy needs an existing state so its other fields are kept, which is why an empty
            // LiveData throws here.
            val state = model.resultLiveData.value
                ?: throw NullPointerException("MutableLiveData<${BaseLiveDataState::class.java}> not contain value.")
            // runs on the IO dispatcher, so the value is posted
            model.resultLiveData.postValue(
                state.copy(
                    state = LoadState.SUCCESS,
                    data = newTitle
                )
            )
            // 更新本地数据库数据
            val shipment = synchronized(DbHelper.lock) {
                // The lookup runs under DbHelper.lock; greenDAO's unique() returns null when no
                // row matches.
                DbHelper.getShipmentBeanDao().queryBuilder()
                    .where(ShipmentBeanDao.Properties.ShipmentId.eq(shipmentId)).unique()
            }
            // A shipment with no local row is skipped, so only the server keeps the new title.
            if (shipment != null) {
                shipment.title = newTitle
                DbHelper.insertShipment(shipment)
            }
        }
    }
}
