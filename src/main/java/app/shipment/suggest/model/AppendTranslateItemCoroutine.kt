/*
 * Rebuilds the full and folded checkpoint lists on the IO dispatcher, with languages detected and
 * translate items added. It then stores the folded list and the language mark on
 * suggestSheetEntity and posts both lists to checkpointList.
 */
package app.shipment.suggest.model

import app.activity.util.ShipmentHelper
import app.shipment.detail.adapter.SuggestSheetEntity
import app.shipment.detail.adapter.TrackingDetailItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SuggestCourierViewModel.appendTranslateItem(
    each_foldDetailEntities_trimCheckpoints: MutableList<TrackingDetailItem?>,
    suggestSheetEntity: SuggestSheetEntity
) = withContext(Dispatchers.IO) {
    // Uses hadTranslate false, and must stay inside the IO context because it blocks on
    // Tasks.await.
    recordCheckpointDurations(each_foldDetailEntities_trimCheckpoints, false)
    val foldDetailEntities = ShipmentHelper.trimCheckpoints(each_foldDetailEntities_trimCheckpoints).toMutableList()
    // Trimming happens before either list gets translate items, so each list receives its own.
    ShipmentHelper.addTranslateItem(each_foldDetailEntities_trimCheckpoints, false, false, false)
    ShipmentHelper.addTranslateItem(foldDetailEntities, false, false, true)
    suggestSheetEntity.foldDetailEntities = foldDetailEntities.filterNotNull()
    suggestSheetEntity.hasMarkLanguage = true
    checkpointList.postValue(each_foldDetailEntities_trimCheckpoints.filterNotNull() to foldDetailEntities.filterNotNull())
}
