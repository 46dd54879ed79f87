package app.shipment.suggest.model

import app.activity.util.addTranslateItem
import app.activity.util.trimCheckpoints
import app.shipment.detail.adapter.SuggestSheetEntity
import app.shipment.detail.adapter.TrackingDetailItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SuggestCourierViewModel.appendTranslateItem(
    each_foldDetailEntities_trimCheckpoints: MutableList<TrackingDetailItem>,
    suggestSheetEntity: SuggestSheetEntity
) = withContext(Dispatchers.IO) {
    // Language detection runs on the raw checkpoints before any translate item is added. No
    // translated text is requested here, so hadTranslate is false.
    recordCheckpointDurations(each_foldDetailEntities_trimCheckpoints, false)
    val foldDetailEntities = each_foldDetailEntities_trimCheckpoints.trimCheckpoints()
    each_foldDetailEntities_trimCheckpoints.addTranslateItem(needTop = false, hadTranslate = false, isFold = false)
    foldDetailEntities.addTranslateItem(needTop = false, hadTranslate = false, isFold = true)
    suggestSheetEntity.foldDetailEntities = foldDetailEntities
    // Marks the sheet entity once both lists hold their translate item, just before they are
    // posted.
    suggestSheetEntity.setHasMarkLanguage(true)
    checkpointList.postValue(each_foldDetailEntities_trimCheckpoints to foldDetailEntities)
}
