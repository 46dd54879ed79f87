/*
 * Holds the suggest-courier sheet state and the checkpoint lists shown in the sheet. The add and
 * replace callbacks change the sheet state only through updateSuggestionState, which every setter
 * here also uses. translateSuggestion fetches a courier's tracking detail and detects each
 * checkpoint's language. It then builds a full list and a trimmed list with translate items and
 * posts them as a pair to checkpointList. The language identification client is created lazily and
 * closed in onCleared.
 */
package app.shipment.suggest.model

import app.core2.AppUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.activity.util.ShipmentHelper
import app.analytics.ShipmentAction
import app.feature.suggest.state.SuggestCallbackType
import app.feature.suggest.state.SuggestSheetViewState
import app.feed.detail.FeedMapper
import app.http.retrofit.result.NetworkResult
import app.lifecycle3.OneTimeEvent
import app.locale.LocaleUtils
import app.log.Logger
import app.net.observer.TrackingService
import app.shipment.detail.adapter.TrackingDetailItem
import app.shipment.launchWithCatch
import app.shipment.list.ShipmentItemEntity
import app.ui.viewmodel.StateViewModel
import com.normebex.NormeBex.R
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.nl.languageid.LanguageIdentification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SuggestCourierViewModel : StateViewModel() {

    var state = ShipmentAction.SWITCH_TO_BACKGROUND
    /**
     * Starts with a value so that the first updateSuggestionState call has a state to copy.
     */
    private val suggestionState: MutableLiveData<SuggestSheetViewState> = MutableLiveData(
        SuggestSheetViewState(false)
    )
    val suggestionStateLive: LiveData<SuggestSheetViewState> = suggestionState

    // Latest state handed to postValue, read by the next update before the post is applied.
    private var latestSuggestionState: SuggestSheetViewState? = null

    /**
     * The first list is the full checkpoint list and the second is the trimmed one. It is public
     * and mutable so that appendTranslateItem can post to it.
     */
    val checkpointList: MutableLiveData<Pair<List<TrackingDetailItem>, List<TrackingDetailItem>>> =
        MutableLiveData(emptyList<TrackingDetailItem>() to emptyList<TrackingDetailItem>())
    val checkpointListLive: LiveData<Pair<List<TrackingDetailItem>, List<TrackingDetailItem>>> =
        checkpointList

    /**
     * Created on the first language detection. onCleared reads it, so a client that was never used
     * gets created there only to be closed.
     */
    private val httpClient by lazy {
        LanguageIdentification.getClient()
    }

    // Posts a modified copy of the current state; the state must already hold a value.
    @Synchronized
    fun updateSuggestionState(block: SuggestSheetViewState.() -> SuggestSheetViewState) {
        // Reads the last posted state first because postValue applies later on the main thread.
        // Without this, setLoading(false) followed quickly by a toast from handleErrorCode would
        // both copy the old value, and the toast post would drop the loading change.
        // Synchronization keeps callers on different threads from interleaving this
        // read-modify-write.
        val current = latestSuggestionState ?: suggestionState.value
            ?: throw NullPointerException("MutableLiveData<${SuggestSheetViewState::class.java}> not contain value.")
        val next = current.block()
        latestSuggestionState = next
        suggestionState.postValue(next)
    }

    fun setLoading(loading: Boolean) {
        updateSuggestionState {
            copy(isLoading = loading)
        }
    }

    fun handleErrorCode(code: Int): Boolean {
        val needShowToast: Boolean
        val resId: Int

        // For example, 40900 queues the already-exists toast and returns true, while any other
        // code, such as 500, changes no state and returns false.
        when (code) {
            42250 -> {
                needShowToast = true
                resId = R.string.tracking_reached_shipment_limit
            }
            42205 -> {
                needShowToast = true
                resId = R.string.tracking_reached_shipment_not_match
            }
            42202 -> {
                needShowToast = true
                resId = R.string.tracking_reached_shipment_field_error
            }
            40900 -> {
                needShowToast = true
                resId = R.string.add_shipment_already_exists_toast_content
            }
            else -> {
                needShowToast = false
                resId = -1
            }
        }

        if (needShowToast) {
            updateSuggestionState {
                copy(
                    toastStrEvent = OneTimeEvent(AppUtils.getStringRes(resId))
                )
            }
        }
        return needShowToast
    }

    fun recordCheckpointDurations(detailItems: List<TrackingDetailItem?>, hadTranslate: Boolean) {
        val checkPointTaskMap = ShipmentHelper.identifyLanguages(httpClient, detailItems, hadTranslate)
        // With an empty map, nothing is awaited or logged.
        if (checkPointTaskMap.isNotEmpty()) {
            val startTime = System.currentTimeMillis()
            try {
                // Blocks until every detection task finishes, whether it succeeded or not, so
                // callers must be off the main thread; both callers run this in the IO context.
                Tasks.await(Tasks.whenAllComplete(checkPointTaskMap.values))
                for ((key, value) in checkPointTaskMap) {
                    // Reading the result of a failed task throws, which the catch below logs, and
                    // the tags for the remaining keys are then not applied. Only the first
                    // returned tag is used.
                    if (value.result.isNotEmpty()) {
                        ShipmentHelper.applyLanguageCode(key, value.result[0].languageTag)
                    }
                }
                Logger.logKVpairsD("each checkpoint duration:${System.currentTimeMillis() - startTime}")
            } catch (e: Exception) {
                Logger.logFatal(e)
            }
        }
    }

    fun translateSuggestion(trackingItem: ShipmentItemEntity?, slug: String?, needTranslate: Boolean) {
        // Without a tracking number or a non-empty slug there is nothing to fetch, so the call
        // returns silently.
        val trackingNumber = trackingItem?.trackingId ?: return
        if (slug.isNullOrEmpty()) return
        launchWithCatch(viewModelScope, {
            // When needTranslate is false, an empty language code is sent instead of the current
            // locale tag.
            val languageCode = if (needTranslate) AppUtils.getLocaleTag(LocaleUtils.getCurrentLocale()) else ""
            when (val it = TrackingService.getInstance().checkoutApi
                .getSuggestionCourierDetail(languageCode, slug, trackingNumber)) {
                is NetworkResult.Success -> withContext(Dispatchers.IO) {
                    val tracking = it.value.tracking
                    val each_foldDetailEntities_trimCheckpoints = FeedMapper.toCheckPoints(
                        tracking?.checkPoints,
                        "",
                        tracking?.deliveryTime ?: 0, null
                    ).run {
                        ShipmentHelper.buildShipmentItems(
                            tracking?.trackingNumber,
                            tracking?.lastCheckpointStatus,
                            this,
                            ShipmentHelper.getFirstCheckpointTimestampFromList(this)
                        ).toMutableList<TrackingDetailItem?>()
                    }
                    // hadTranslate is true here, whereas appendTranslateItem passes false.
                    recordCheckpointDurations(each_foldDetailEntities_trimCheckpoints, true)

                    // Trimmed before any translate items are added, so each list gets its own.
                    val foldDetailEntities = ShipmentHelper.trimCheckpoints(each_foldDetailEntities_trimCheckpoints).toMutableList()
                    // all-detail显示translate button(explicit)
                    ShipmentHelper.addTranslateItem(each_foldDetailEntities_trimCheckpoints, needTranslate, true, false)
                    // fold-detail显示translate button
                    ShipmentHelper.addTranslateItem(foldDetailEntities, needTranslate, true, true)
                    checkpointList.postValue(each_foldDetailEntities_trimCheckpoints.filterNotNull() to foldDetailEntities.filterNotNull())
                }
                else -> {
                    // A failed fetch is only logged, and the sheet state and lists stay unchanged.
                    Logger.logError("fetch error")
                }
            }
        })
    }

    fun showNoConnection() {
        // Resets the callback type and the finished flag so that a null response is not shown as a
        // completed add or replace.
        val event = OneTimeEvent(AppUtils.getStringRes(R.string.common_no_connection))
        updateSuggestionState {
            copy(
                suggestCallbackType = SuggestCallbackType.NULL,
                isLoading = false,
                isFinished = false,
                toastStrEvent = event
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the detection client when the ViewModel is cleared.
        httpClient.close()
    }
}
