/*
 * Drives one tab of a shipment feed list: it loads the tab's feeds from FeedListRepository, merges
 * the results into a FeedListStore built over the `state` LiveData, and reacts to TabSelection
 * events posted on the EventBus. Remote loads go through fetchFeeds (first page) and selectAll
 * (next page), while setSelectionMode reloads a locally sourced list on a background scheduler and
 * delivers it on the main thread. Deleting and marking as delivered go through FeedStatusUpdater,
 * whose callbacks update listStore before the server answers and then report results. onCreate
 * must run before events can arrive, and onDestroy undoes its registration. The remaining
 * overrides only send analytics events.
 */
package com.normebex.shopper.views.shipment.presenter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.account.state.EmailSyncManager
import app.account.base.AccountBaseView
import b.a.a.a.s.listsync.RemoveAllFailureListener
import b.a.a.a.s.listsync.RemoveAllSuccessCallback
import app.feed.detail.FeedStatusUpdater
import app.shipment.list.ShipmentItemEntity
import feed.model.FeedsWrapperEntity
import app.feed.list.state.FeedListRepository
import app.feed.list.state.FeedListStore
import app.feed.list.state.FeedListViewState
import app.feed.list.state.FeedRefreshType
import app.feed.list.state.FlagEntryFunction
import app.feed.list.state.FlaggedEntityFilter
import app.feed.list.state.IdInListPredicate
import app.feed.list.state.MapListFunction
import app.feed.list.state.MarkDeliveredMapper
import app.feed.list.state.ResetEntryFunction
import app.feed.list.state.SameIdPredicate2
import app.feed.list.state.UpdateFeedStateAction
import app.feed.list.state.UsageCallback
import app.tracking.feed.async.FeedListCallback
import app.shipment.tab.rx.ConditionalNotifyConsumer
import app.shipment.tab.rx.EmailSceneFilter
import app.shipment.tab.rx.ErrorViewResetConsumer
import app.shipment.tab.rx.FeedsRefreshFinishAction
import app.shipment.tab.rx.FeedsResultConsumer
import app.shipment.tab.rx.FlushTrackingFeedMapper
import app.shipment.tab.rx.InitialRefreshAction
import app.shipment.tab.rx.ListHideEmptyTask
import app.shipment.tab.rx.ListResetViewTask
import app.shipment.tab.rx.NoConnectionTask
import app.shipment.tab.rx.NoConnectionToastTask
import app.shipment.tab.rx.ShipmentItemObserver
import app.shipment.tab.rx.TrackingListSource
import app.shipment.tab.rx.TrackingLookupMapper
import app.feed.view.FeedsView
import app.activity.util.ShipmentHelper
import app.core2.AppUtils
import app.action.ClickAction
import app.action.TaskExecutors
import app.task.TaskBuilder
import app.util2.App
import app.util2.ThreadUtils
import app.util2.ViewUtils
import app.rx.dispose.AutoDisposeObserver
import app.analytics.EventTracker
import app.abtesting.enums.ReviewPopupValue
import app.model.TabSelection
import app.core.common.getFeedsDeliveryLimit
import app.shipment.getRemoteConfigString
import app.net.observer.BaseRepoObserver
import com.normebex.NormeBex.R
import com.normebex.framework.constants.FeedsTabEnum
import com.normebex.framework.http.data.tracking.FeedListData
import com.normebex.framework.http.retrofits.Repo
import com.normebex.framework.http.data.tracking.detail.FeedDetailData
import com.normebex.framework.http.data.tracking.detail.TrackingItemData
import com.normebex.shopper.views.shipment.contract.TrackingListTabContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import app.shipping.entity.TrackingItem
import com.google.common.base.Optional
import com.google.firebase.appindexing.FirebaseAppIndex
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TrackingListTabPresenter(view: FeedsView) : TrackingListTabContract.AbsTrackingListTabPresenter(view) {
    /**
     * Starts as an empty list with every flag false and every optional field null, so observers
     * get a value before any load. It must be declared above listStore, because Kotlin runs
     * property initializers and init blocks top to bottom and the init block hands this LiveData
     * to FeedListStore.
     */
    val state: MutableLiveData<FeedListViewState> = MutableLiveData(FeedListViewState(emptyList(), false, false, null, false, null, false, null))
    @JvmField
    val listStore: FeedListStore
    @JvmField
    var disposable: Disposable? = null

    init {
        listStore = FeedListStore(state)
    }

    override fun onCreate() {
        super.onCreate()
        // Registration lets the @Subscribe handler below receive TabSelection events; onDestroy
        // must unregister it or the bus keeps this presenter reachable.
        EventBus.getDefault().register(this)
        // currentTab falls back to ALL_NEW when no view is attached, so the store may be tagged
        // with that tab instead of the one the view shows.
        listStore.feedTab = currentTab()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clears the shared in-progress flag on the email sync singleton, so it no longer reads as
        // requesting after this presenter is gone.
        EmailSyncManager.SingletonHolder.INSTANCE.isRequesting = false
        if (disposable != null) {
            disposable!!.dispose()
        }
        disposable = null
    }

    override fun loadTrackings() {
        fetchFeeds(FeedRefreshType.AUTO_REFRESH)
    }

    /**
     * Builds a new list on each call from every wrapper in the store's current value, keeping only
     * the entities FlaggedEntityFilter passes; it returns an empty list before the first value
     * exists.
     */
    override fun getTrackings(): List<ShipmentItemEntity> {
        val list: MutableList<ShipmentItemEntity> = ArrayList()
        val listViewState: FeedListViewState? = listStore.feedList.value
        if (listViewState != null) {
            for (wrapperEntity in listViewState.feedsWrapperEntities) {
                list.addAll(FlaggedEntityFilter.invoke(wrapperEntity.feedEntityList))
            }
        }
        return list
    }

    override fun getTrackingListState(): MutableLiveData<FeedListViewState> {
        return state
    }

    override fun setTrackings(itemEntities: List<ShipmentItemEntity>) {
        // Deletes the given shipments. The cast throws ClassCastException if the view is not an
        // AccountBaseView.
        FeedStatusUpdater.deleteShipments(view as AccountBaseView, itemEntities, object : FeedStatusUpdater.DeleteCallback {
            override fun onDeleteStart(feedIds: List<String>) {
                view.setProgressBarVisible(true)
                // Removes the ids from the store as soon as the delete starts, before the server
                // answers, so the rows disappear at once.
                listStore.removeEntities(feedIds)
                view.onRetryClicked()
            }

            override fun onDeleteResult(feedIds: List<String>, result: Pair<List<String>, List<String>>) {
                view.setProgressBarVisible(false)
                // The message depends on how many ids were requested, not on the result pair: one
                // id gives the single-item tip, three give the plural text formatted with 3.
                val count: Int = feedIds.size
                if (count == 1) {
                    view.showMessage(AppUtils.getStringRes(R.string.shipment_list_item_deleted_tip))
                } else {
                    view.showMessage(AppUtils.getStringFormatted(R.string.shipment_list_multi_item_deleted_tip, count))
                }
            }

            override fun onDeleteError(feedIds: List<String>, throwable: Throwable) {
                // On failure the no-connection task is posted after a 200 ms delay on the main
                // thread handler.
                ThreadUtils.postDelayed(NoConnectionTask(this@TrackingListTabPresenter), 200L)
            }
        })
    }

    /**
     * Marks the given shipments as delivered; shipments that are already delivered are skipped.
     */
    override fun updateTrackings(itemEntities: List<ShipmentItemEntity>) {
        // Keeps only entities whose checkpoint status is not "delivered" in any letter case; for
        // [Delivered, InTransit] only the second is sent.
        val processed: MutableList<ShipmentItemEntity> = ArrayList()
        for (entity in itemEntities) {
            if (!ViewUtils.isSameIgnoreCase(entity.checkPointStatus, "delivered")) {
                processed.add(entity)
            }
        }
        // When every entity is already delivered, the tip still counts all of them and no server
        // call is made.
        if (processed.isEmpty()) {
            showDeliveryTip(itemEntities.size)
            view.onRetryClicked()
        } else {
            FeedStatusUpdater.markShipmentsAsDelivered(view as AccountBaseView, processed, object : FeedStatusUpdater.StatusCallback {
                override fun onStatusStart(feedIds: List<String>) {
                    view.setProgressBarVisible(true)
                    // Marks matching ids as delivered in the store right away, before the server
                    // result arrives.
                    listStore.updateEntities(IdInListPredicate(feedIds), MarkDeliveredMapper)
                    view.onRetryClicked()
                }

                override fun onLocalStatusUpdated(shipments: List<ShipmentItemEntity>) {
                    showDeliveryTip(shipments.size)
                    view.onRetryClicked()
                }

                override fun onLocalStatusRevert(feedIds: List<String>) {
                    listStore.updateEntities(IdInListPredicate(feedIds), MarkDeliveredMapper)
                    view.onRetryClicked()
                }

                override fun onStatusResult(feedIds: List<String>, result: Pair<List<String>, List<String>>) {
                    view.setProgressBarVisible(false)
                    // The tip counts the ids in result.first, so a partial success reports fewer
                    // items than were sent.
                    showDeliveryTip(result.first.size)
                }

                override fun onStatusError(feedIds: List<String>, throwable: Throwable) {
                    view.setProgressBarVisible(false)
                    view.showMessage(AppUtils.getStringRes(R.string.common_no_connection))
                    // After a failure the local list is reloaded through setSelectionMode(false).
                    setSelectionMode(false)
                }
            })
        }
    }

    /**
     * Exactly 1 gives the singular tip; every other size, including 0, uses the plural text
     * formatted with that number.
     */
    fun showDeliveryTip(size: Int) {
        if (size == 1) {
            view.showMessage(AppUtils.getStringRes(R.string.shipment_list_item_delivery_tip))
        } else {
            view.showMessage(AppUtils.getStringFormatted(R.string.shipment_list_multi_item_delivery_tip, size))
        }
    }

    /**
     * Passes the current wrappers and cursor to shouldLoadMore, using an empty list and a null
     * cursor while the store has no value yet.
     */
    override fun hasSelection(): Boolean {
        val list: List<FeedsWrapperEntity> = listStore.feedList.value?.feedsWrapperEntities ?: emptyList()
        return listStore.shouldLoadMore(list, listStore.feedList.value?.nextCursor)
    }

    override fun setSelectionMode(enabled: Boolean) {
        // autoDispose ties the subscription to the view's lifetime, so emissions stop once the
        // view is torn down.
        val source = Observable.create(TrackingListSource(this)).lift(view.autoDispose<Any>())
        // doOnNext sits above observeOn, so ConditionalNotifyConsumer runs before the hop to the
        // main thread, while onNext runs on the main thread. doFinally calls InitialRefreshAction
        // with the same flag after completion, error or disposal.
        source.doFinally(InitialRefreshAction(enabled, this)).doOnNext(ConditionalNotifyConsumer(enabled, this)).subscribeOn(TaskExecutors.getDefaultScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : AutoDisposeObserver<Any>() {
            override fun onNext(result: Any) {
                // Unchecked cast: any emission that is not an Optional throws ClassCastException
                // here.
                val listOptional = result as Optional<List<TrackingItem?>>
                val shipmentItemEntities: List<ShipmentItemEntity> = ShipmentHelper.toShipmentItems(listOptional.orNull())
                // Merged as LOCAL_REFRESH_INITIAL with no cursor, then handed to the search
                // indexer.
                listStore.mergeEntities(shipmentItemEntities, FeedRefreshType.LOCAL_REFRESH_INITIAL, null)
                ShipmentHelper.indexShipmentsForSearch(shipmentItemEntities)
            }
        })
    }

    override fun selectAll() {
        val tab: FeedsTabEnum = currentTab()
        val repository: FeedListRepository = FeedListRepository.instance
        // The token the repository keeps for this tab is sent as the cursor, so this request asks
        // for the page after the one already loaded.
        val acrossToken: String? = repository.getTabMessage(tab)
        var more: Int = -1
        val ordinal: Int = currentTab().ordinal
        // Only tabs with ordinal 0 or 3 cap the request. With a delivery limit of 50 and 20
        // counted entries, more becomes 30; with 60 counted it is clamped to 0; with 0 counted it
        // stays -1.
        if (ordinal == 0 || ordinal == 3) {
            val current: Int = listStore.countDelivered(emptyList())
            if (current > 0) {
                var max: Int = getFeedsDeliveryLimit() - current
                if (max < 0) {
                    max = 0
                }
                more = max
            }
        }
        // Passes false for clearing, so the loaded page is added to what the store already holds.
        val source = repository.fetchFeedList(acrossToken, false, tab, more).lift(view.autoDispose())
        val callback = object : BaseRepoObserver.Listener<List<TrackingItem>> {
            override fun onComplete() {
                // The empty view is hidden 2 seconds after completion, on the main thread handler.
                ThreadUtils.postDelayed(ListHideEmptyTask(this@TrackingListTabPresenter), 2000L)
            }

            override fun onSuccessData(result: List<TrackingItem>) {
                val shipmentItemEntities: List<ShipmentItemEntity> = ShipmentHelper.toShipmentItems(result as List<TrackingItem?>?)
                // The tab message is read again after the fetch, so the store receives the token
                // for the next page.
                listStore.mergeEntities(shipmentItemEntities, FeedRefreshType.REMOTE_LIST_LOAD_MORE, FeedListRepository.instance.getTabMessage(tab))
                ShipmentHelper.indexShipmentsForSearch(shipmentItemEntities)
            }

            // Claims every error code as handled, unlike fetchFeeds, which claims only -1.
            override fun onCustomError(code: Int, message: String?): Boolean {
                return true
            }
        }
        source.subscribe(object : FeedListCallback(false, tab, callback) {
            override fun saveData(data: FeedListData) {
                checkReviewPopup(this@TrackingListTabPresenter, data)
            }
        })
    }

    override fun refresh() {
        val repository: FeedListRepository = FeedListRepository.instance
        // Reloads the usage figures and hands them to UsageCallback together with the repository.
        repository.fetchUsage().subscribe(UsageCallback(repository, null))
    }

    override fun onItemClick(feedsTabEnum: FeedsTabEnum, view: View, itemEntity: ShipmentItemEntity) {
        // PAST uses a fixed event name; every other tab uses the clicked view's numeric id written
        // as a decimal string.
        val eventName: String = if (feedsTabEnum == FeedsTabEnum.PAST) {
            "past_shipments_item_click"
        } else {
            view.getId().toString()
        }
        val params: HashMap<String, Any?> = ShipmentHelper.buildTrackingMap(itemEntity.feedId, itemEntity.trackingId, itemEntity.checkPointStatus, null)
        EventTracker.trackClick(eventName, params)
    }

    /**
     * MAIN mode delivers on the main thread, which the view calls below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrackingUpdateEvent(updateEvent: TabSelection) {
        // Events addressed to another tab are ignored
        val feedsTab: FeedsTabEnum? = updateEvent.feedsTab
        // An event without a tab applies to every tab; an event for another tab is dropped.
        if (feedsTab != null && currentTab() != feedsTab) {
            return
        }
        val idOrDeviceToken: String = updateEvent.label ?: ""
        // 0: refresh, 1: look up a new feed, 2: remove a deleted feed, 3: reload the local list, 4: clear the list
        when (updateEvent.type) {
            0 -> fetchFeeds(FeedRefreshType.AUTO_REFRESH)
            // A lookup needs a non-empty label; with a null or empty label the event does nothing.
            1 -> if (idOrDeviceToken.isNotEmpty()) {
                val source = Observable.just(idOrDeviceToken).lift(view.autoDispose<String>())
                // The lookup runs on the default scheduler, and ShipmentItemObserver receives its
                // result on the main thread.
                source.map(TrackingLookupMapper.INSTANCE).subscribeOn(TaskExecutors.getDefaultScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    ShipmentItemObserver(this))
            }
            2 -> {
                val argument: Bundle = Bundle()
                argument.putBoolean("need_show_deleted_view", true)
                val deletedFeedIds: ArrayList<String> = ArrayList()
                deletedFeedIds.add(idOrDeviceToken)
                listStore.removeEntities(deletedFeedIds)
                view.showMessage(AppUtils.getStringRes(R.string.shipment_list_item_deleted_tip))
            }
            3 -> setSelectionMode(false)
            4 -> view.refreshDataNoFlush()
            else -> {}
        }
    }

    override fun deselectAll() {
        // Same remote load as a pull-to-refresh, using the manual refresh type.
        fetchFeeds(FeedRefreshType.REMOTE_REFRESH_MANUAL)
    }

    /**
     * Applies ResetEntryFunction to every entry of the current state through MapListFunction and
     * writes back the new state.
     */
    override fun loadMore() {
        val resetFunction: ResetEntryFunction = ResetEntryFunction
        val feedList: MutableLiveData<FeedListViewState> = listStore.feedList
        // LiveData.setValue may only be called on the main thread, so other threads use postValue,
        // which applies the value later; a read made right after postValue can still see the old
        // state.
        if (ThreadUtils.isMainThread()) {
            val value: FeedListViewState = feedList.getValue()
                    ?: throw NullPointerException("MutableLiveData<${FeedListViewState::class.java}> not contain value.")
            feedList.setValue(listStore.applyTransform(value, MapListFunction(resetFunction)))
        } else {
            val value: FeedListViewState = feedList.getValue()
                    ?: throw NullPointerException("MutableLiveData<${FeedListViewState::class.java}> not contain value.")
            feedList.postValue(listStore.applyTransform(value, MapListFunction(resetFunction)))
        }
    }

    override fun deleteSelected() {
        // Same as deselectAll, except the refresh type does not flush the list.
        fetchFeeds(FeedRefreshType.REMOTE_REFRESH_MANUAL_NOT_FLUSH)
    }

    /**
     * Loads the feed list of the current tab from the remote repository.
     *
     * @param refreshType type
     */
    fun fetchFeeds(refreshType: FeedRefreshType) {
        val tab: FeedsTabEnum = currentTab()
        // A null cursor asks for the first page. DELIVERED caps the count at the configured
        // delivery limit; every other tab sends -1.
        val more: Int = if (tab == FeedsTabEnum.DELIVERED) getFeedsDeliveryLimit() else -1
        // refreshType.clearsList decides whether the repository clears the list first.
        // FeedsResultConsumer runs when the subscription starts, before any data arrives.
        val source = FeedListRepository.instance.fetchFeedList(null, refreshType.clearsList, tab, more).doOnSubscribe(FeedsResultConsumer(refreshType, tab, this)).lift(view.autoDispose())
        val callback = object : BaseRepoObserver.Listener<List<TrackingItem>> {
            override fun onComplete() {
                ThreadUtils.postDelayed(ListResetViewTask(this@TrackingListTabPresenter), 2000L)
            }

            override fun onCustomError(code: Int, message: String?): Boolean {
                // Code -1 is claimed and shows a no-connection toast after 2 seconds; any other
                // code returns false and is left to FeedListCallback.
                if (code == -1) {
                    ThreadUtils.postDelayed(NoConnectionToastTask(this@TrackingListTabPresenter), 2000L)
                    return true
                }
                return false
            }

            override fun onSuccessData(result: List<TrackingItem>) {
                val shipmentItemEntities: List<ShipmentItemEntity> = ShipmentHelper.toShipmentItems(result as List<TrackingItem?>?)
                listStore.mergeEntities(shipmentItemEntities, refreshType, FeedListRepository.instance.getTabMessage(tab))
                // The usage left is reloaded; view.refreshData would fetch the list again (a loop).
                refresh()
                // Runs after every successful load, whatever the list size: it clears the app
                // search index and calls showEmpty.
                removeAllAndShowEmpty(this@TrackingListTabPresenter, shipmentItemEntities)
            }
        }
        // FeedsRefreshFinishAction runs once the stream ends or is disposed.
        // FlushTrackingFeedMapper rewrites each Repo before FeedListCallback sees it. The cast
        // only gives map the RxJava Function type.
        source
                .doFinally(FeedsRefreshFinishAction(refreshType, this))
                .doOnError(ErrorViewResetConsumer(this))
                .map(FlushTrackingFeedMapper(refreshType, this) as io.reactivex.functions.Function<Repo<FeedListData>, Repo<FeedListData>>)
                .subscribe(object : FeedListCallback(refreshType.clearsList, tab, callback) {
                    override fun saveData(data: FeedListData) {
                        checkReviewPopup(this@TrackingListTabPresenter, data)
                    }
                })
    }

    /**
     * Shows the tab count of eligible feeds or the review popup when the review strategy is NEW
     * and no review was requested yet.
     *
     * @param presenter  TrackingListTabPresenter
     * @param feedListData FeedListData
     */
    private fun checkReviewPopup(presenter: TrackingListTabPresenter, feedListData: FeedListData) {
        // A strategy string that matches no ReviewPopupValue, or a missing one, counts as NONE.
        val strategy: String? = getRemoteConfigString("review_s_popup_strategy")
        var popupValue: ReviewPopupValue? = null
        for (value in ReviewPopupValue.values()) {
            if (value.value == strategy) {
                popupValue = value
                break
            }
        }
        // Goes further only when the strategy is NEW, the feedback dialog count is 0 and the
        // stored "has_review_click" flag is false.
        if ((popupValue ?: ReviewPopupValue.NONE) != ReviewPopupValue.NEW
                || app.util.AppUtils.getFeedbackDialogShowCount() > 0
                || AppUtils.getBooleanPreference("NORMEBEX_INFO", "has_review_click", false)) {
            return
        }
        // Eligible feeds take precedence: with 2 of them the view schedules a delayed popup with
        // 2, and the last-added check below is skipped.
        val waitingCount: Int = presenter.countEligibleFeeds(feedListData)
        if (waitingCount > 0) {
            presenter.view.scheduleDelayed(waitingCount)
        } else {
            var fromRefresh: Boolean = false
            val fResults: List<FeedDetailData>? = feedListData.getFeedDetailDataList()
            val scene: String? = app.util.AppUtils.getLastAddTrackingId()
            // Looks for the last-added tracking id among the returned feeds; a match whose last
            // checkpoint status is not "pending" in any letter case asks the view for a refresh
            // check. If the id is absent, or every match is pending, nothing is scheduled.
            if (!AppUtils.isCollectionEmpty(fResults) && !TextUtils.isEmpty(scene)) {
                for (fResult in fResults!!) {
                    if (scene == fResult.getFeedId()) {
                        val tracking: TrackingItemData? = fResult.getTracking()
                        if (!ViewUtils.isSameIgnoreCase(tracking?.getLastCheckpointStatus(), "pending")) {
                            fromRefresh = true
                            break
                        }
                    }
                }
            }
            if (fromRefresh) {
                presenter.view.scheduleRefreshCheck()
            }
        }
    }

    /**
     * Counts the feed details that EmailSceneFilter accepts; a null or empty list gives 0, and the
     * stream's Long count is narrowed to Int.
     */
    fun countEligibleFeeds(feedListData: FeedListData): Int {
        val fResults: List<FeedDetailData>? = feedListData.getFeedDetailDataList()
        var waitingCount: Int = 0
        if (!AppUtils.isCollectionEmpty(fResults)) {
            waitingCount = fResults!!
                    .stream()
                    .filter(EmailSceneFilter.INSTANCE)
                    .count()
                    .toInt()
        }
        return waitingCount
    }

    private fun removeAllAndShowEmpty(presenter: TrackingListTabPresenter, local: List<ShipmentItemEntity>) {
        // removeAll completes asynchronously, and its listeners receive the merged entities.
        // showEmpty is called at once without waiting for them.
        FirebaseAppIndex.getInstance(App.instance)
                .removeAll()
                .addOnSuccessListener(RemoveAllSuccessCallback(local))
                .addOnFailureListener(RemoveAllFailureListener.INSTANCE)
        presenter.view.showEmpty()
    }

    /**
     * Tab shown by the attached view, ALL_NEW otherwise.
     */
    fun currentTab(): FeedsTabEnum {
        // When the view is detached its tab cannot be read, so ALL_NEW is returned.
        return if (view.isViewAttached()) {
            view.tabEnum
        } else {
            FeedsTabEnum.ALL_NEW
        }
    }

    override fun setTrackingSelected(itemEntity: ShipmentItemEntity, isChecked: Boolean) {
        // The predicate and FlagEntryFunction are packed into an UpdateFeedStateAction, which is
        // queued through TaskBuilder under the name "selectItem" instead of changing listStore
        // directly.
        val predicate: SameIdPredicate2 = SameIdPredicate2(itemEntity)
        val flagStringFunction: FlagEntryFunction = FlagEntryFunction(isChecked)
        val uiAction: UpdateFeedStateAction = UpdateFeedStateAction(listStore, predicate, flagStringFunction)
        TaskBuilder.create(ClickAction(uiAction, "selectItem")).schedule()
    }

    override fun deleteTracking(valueSyncBannerType: String) {
        // Only sends a click event carrying the banner type; no shipment is changed.
        val map: HashMap<String, Any?> = HashMap()
        map["sync_banner_type"] = valueSyncBannerType
        EventTracker.trackElementClick("sync_banner_type_click", map)
    }

    override fun archiveTracking(valueSyncBannerTypeSync: String) {
        // Only sends an impression event carrying the banner type.
        val map: HashMap<String, Any?> = HashMap()
        map.put("sync_banner_type", valueSyncBannerTypeSync)
        EventTracker.trackImpression("sync_banner_type_impr", map)
    }

    override fun copyTrackingNumber(tabName: String) {
        // Only sends a click event with the tab name under a fixed event name.
        val map: MutableMap<String, Any?> = HashMap<String, Any?>()
        map["tab_name"] = tabName
        EventTracker.trackClick("tracking_list_view_past_shipments", map)
    }

    override fun onTabClick(feedsTabEnum: FeedsTabEnum, view: View) {
        // Names the event the same way as onItemClick, but with the long-click suffix for PAST.
        val eventName: String = if (feedsTabEnum == FeedsTabEnum.PAST) {
            "past_shipments_item_long_click"
        } else {
            view.getId().toString()
        }
        EventTracker.trackLongPress(eventName)
    }
}
