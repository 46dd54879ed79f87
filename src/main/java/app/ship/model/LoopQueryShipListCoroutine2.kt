/*
 * Collects ticks from the model's action channel and queries the shipment named by the event on
 * each tick, until a query succeeds.
 */
package app.ship.model

import app.log.Logger
import app.model.event.EventInfo
import app.ship.entity.ShipItemEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect

/**
 * 轮询获取路由信息
 */
suspend fun CoroutineScope.loopQueryShipList(
    model: ShipListModel,
    params: EventInfo,
    filter: ShipItemEntity,
) {
    // A null actionChannel skips collection, so the function returns at once.
    model.actionChannel?.collect { string: Int ->
        Logger.logValueV("USPS", "开始执行定时任务: $string")
        val shipmentId: String? = params.name
        val rs = model.queryShipment(shipmentId)
        if (rs) {
            model.creatingItems.remove(filter)
            // This cancels the receiver scope, which ends the collection.
            this.cancel()// 停止协程
        }
    }
}
