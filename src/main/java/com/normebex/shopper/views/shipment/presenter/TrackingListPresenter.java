/*
 * Presenter for the shipment tracking list: it loads tracking entities from TrackingStore or a
 * load-more source and turns them into a TrackingListState split into current and past sections.
 * That state lives in one MutableLiveData, which every method reads and replaces through the
 * reducer. Results from fetchTrackingList and loadList flow into updateEntityList, which merges or
 * appends entities before publishing, and removeFeeds filters entries out the same way. State is
 * published with setValue on the main thread and postValue elsewhere. Tracking update events drive
 * refetches, deletions and additions, and onDestroy unsubscribes from the event bus and cancels
 * the interval refresh.
 */
package com.normebex.shopper.views.shipment.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.data.device.LastInfoData;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.shipment.contract.ITrackingListContract$AbsTrackingListPresenter;

import app.core.base.analytics.Analytics;
import app.core.base.config.RefreshSettings;
import app.core.base.event.TrackingUpdateEvent;
import app.core.base.model.Event;
import app.core.base.net.rx.AcRetrofit;
import app.core.base.net.rx.ApiCallbacks;
import app.core.base.net.rx.callback.ResponseCallback;
import app.core2.AppUtils;
import app.core.common.env.BuildEnv;
import app.log.Logger;
import app.core.common.scheduler.AppSchedulers;
import app.core.common.util.AppHolder;
import app.core.common.util.DateUtils;
import app.util2.ThreadUtils;
import app.core.common.util.rx.SimpleObserver;
import app.core.shop.review.feedback.FeedbackDialogHelper;
import app.core.shop.ui.data.mapper.EntityMapper;
import app.core.shop.ui.detail.refresh.RefreshConfig;
import app.core.shop.ui.shipment.action.AddedTrackingMapFunction;
import app.core.shop.ui.shipment.action.AddedTrackingObserver;
import app.core.shop.ui.shipment.action.ClearHighlightTask;
import app.core.shop.ui.shipment.action.ErrorRetryTask;
import app.core.shop.ui.shipment.action.FetchMapFunction;
import app.core.shop.ui.shipment.action.FetchPrepareAction;
import app.core.shop.ui.shipment.action.FetchResultAction;
import app.core.shop.ui.shipment.action.LastInfoRefreshTask;
import app.core.shop.ui.shipment.action.LoadMoreCallable;
import app.core.shop.ui.shipment.action.LoadMorePrepareAction;
import app.core.shop.ui.shipment.action.LoadMoreResultAction;
import app.core.shop.ui.shipment.action.RetryFetchTask;
import app.core.shop.ui.shipment.model.TrackingEntity;
import app.core.shop.ui.shipment.state.ContainsFeedId;
import app.core.shop.ui.shipment.state.EntityListFunction;
import app.core.shop.ui.shipment.state.HighlightFlag;
import app.core.shop.ui.shipment.state.MatchFeedId;
import app.core.shop.ui.shipment.state.TrackingListReducer;
import app.core.shop.ui.shipment.state.TrackingListState;
import app.core.shop.ui.shipment.state.TrackingStore;
import app.core.shop.ui.shipment.state.observer.TrackingListObserver;
import app.core.shop.ui.shipment.view.TrackingListView;
import app.core.shop.ui.widget.sync.EntitySyncTask;
import app.core.shop.ui.widget.sync.SyncCompleteListener;

import d.e.a.a.l;
import d.j.b.a.g;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.Observable;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrackingListPresenter extends ITrackingListContract$AbsTrackingListPresenter {

    public Disposable flushDisposable;
    /**
     * Handle to the interval refresh; cancelFlushAndRefresh disposes it, and onDestroy calls that.
     */
    public Disposable intervalDisposable;
    public final MutableLiveData<TrackingListState> stateLiveData;
    /**
     * Built over stateLiveData; the methods below read the current state through reducer.liveData
     * and publish states computed by reducer.newState.
     */
    public final TrackingListReducer reducer;

    public TrackingListPresenter(TrackingListView iListView) {
        super(iListView);
        // Initial state is four empty lists, an Event holding false and a null last field, so the
        // list starts empty rather than absent.
        stateLiveData = new MutableLiveData<>(
                new TrackingListState(EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, new Event<>(Boolean.FALSE), null));
        reducer = new TrackingListReducer(stateLiveData);
    }

    /**
     * Shows the leave-review dialog on every second eligible call.
     */
    public static void maybeShowReviewDialog(TrackingListPresenter presenter) {
        // The stored counter toggles between 0 and 1: a call that finds 0 only arms it, and the
        // next call shows the dialog and resets it.
        if (AppUtils.getIntPreference("NORMEBEX_INFO", "review_eligible_show_count", 0) == 0) {
            AppUtils.setIntPreference("NORMEBEX_INFO", "review_eligible_show_count", 1);
        } else {
            ((TrackingListView) presenter.view).showReviewDialog();
            AppUtils.setIntPreference("NORMEBEX_INFO", "review_eligible_show_count", 0);
            // Records the show time in epoch milliseconds.
            AppUtils.setLongPreference("NORMEBEX_INFO", "feedback_dialog_last_show_time", System.currentTimeMillis());
            // The overall show count is bumped first, and buildImpressionParams reads getShowCount
            // again after that write for the logged impression.
            AppUtils.setIntPreference("NORMEBEX_INFO", "feed_back_dialog_show_count", FeedbackDialogHelper.getShowCount() + 1);
            Analytics.INSTANCE.logEvent("ALERT_LEAVE_REVIEW_IMPR",
                    FeedbackDialogHelper.buildImpressionParams(FeedbackDialogHelper.getShowCount()));
        }
    }

    public List<TrackingEntity> getTrackingEntities() {
        TrackingListReducer reducer = this.reducer;
        EntityListFunction function = EntityListFunction.INSTANCE;
        // Reads the LiveData once per section and returns the current entries followed by the past
        // entries, each passed through EntityListFunction.
        Object currentState = reducer.liveData.getValue();
        Collection collection = (Collection) function.invoke(((TrackingListState) currentState).currentList);
        Object pastState = reducer.liveData.getValue();
        return kotlin.collections.CollectionsKt.plus(collection, (Iterable) function.invoke(((TrackingListState) pastState).pastList));
    }

    public final void fetchTrackingList(boolean isFirstEntrance, final boolean forceRefresh) {
        // The request comes from TrackingStore.loadTrackings with a null first argument and
        // forceRefresh, and is chained with FetchResultAction, the view's bindLifecycle value,
        // FetchPrepareAction and FetchMapFunction, then observed by TrackingListObserver with the
        // callback below.
        Observable request = TrackingStore.Holder.INSTANCE.loadTrackings(null, forceRefresh)
                .j(new FetchResultAction(this, forceRefresh, isFirstEntrance))
                .n(((TrackingListView) view).bindLifecycle());

        new e0.c.f0.e.e.g<>(request)
                .e(new FetchPrepareAction(this, isFirstEntrance))
                .o(new FetchMapFunction(this, forceRefresh))
                .b(new TrackingListObserver(forceRefresh, new ResponseCallback() {
            @Override
            public void onError() {
                // An error schedules RetryFetchTask after 2000 ms; here this is the callback
                // object, not the presenter.
                ThreadUtils.postDelayed(new RetryFetchTask(this), 2000L);
            }

            @Override
            public boolean onFailure(int responseCode, String message) {
                // Only response code -1 is retried: it schedules ErrorRetryTask after 2000 ms and
                // returns true to mark it handled, while any other code returns false.
                if (responseCode == -1) {
                    ThreadUtils.postDelayed(new ErrorRetryTask(this), 2000L);
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(Object o) {
                List<TrackingEntity> trackingEntities = EntityMapper.toEntityList((List) o);
                // removeDeletedItems=true selects the merge path, with forceRefresh passed as
                // fetchFromNet.
                TrackingListPresenter.this.updateEntityList(trackingEntities, true, forceRefresh);
                ((TrackingListView) TrackingListPresenter.this.view).onListLoaded();
                TrackingListPresenter presenter = TrackingListPresenter.this;
                String pendingFeedId = ((TrackingListView) presenter.view).getPendingFeedId();
                // A pending feed id gets highlighted only if it is found in the current or past
                // list of the state just published.
                if (!TextUtils.isEmpty(pendingFeedId)) {
                    TrackingListReducer reducer = presenter.reducer;
                    ContainsFeedId containsFeed = new ContainsFeedId(pendingFeedId);
                    if (((Boolean) containsFeed.invoke(((TrackingListState) reducer.liveData.getValue()).currentList))
                            .booleanValue() || (
                            (Boolean) containsFeed.invoke(
                                    ((TrackingListState) reducer.liveData.getValue()).pastList)).booleanValue()) {
                        // Sets the highlight flag on entries matching the feed id, and
                        // ClearHighlightTask clears it 2000 ms later.
                        presenter.reducer.updateMatching(new MatchFeedId(pendingFeedId), new HighlightFlag(true));
                        ThreadUtils.postDelayed(new ClearHighlightTask(presenter,
                                pendingFeedId), 2000L);
                    }
                }
                // Runs last, after the state update, the loaded callback and any highlight.
                TrackingListPresenter.this.submitList(trackingEntities);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                ApiCallbacks.onSubscribe(this, disposable);
            }
        }));
    }

    /**
     * Publishes a state built from newEntityList: with removeDeletedItems the reducer merges it
     * against all existing entries, and without it the new entities are appended per section.
     */
    public final void updateEntityList(List<TrackingEntity> newEntityList,
                                       boolean removeDeletedItems,
                                       boolean fetchFromNet) {
        TrackingListReducer reducer = this.reducer;
        MutableLiveData<TrackingListState> state = reducer.liveData;
        // LiveData.setValue may only be called on the main thread, so other threads use postValue,
        // which applies the state later on the main thread.
        if (ThreadUtils.isMainThread()) {
            Object value = state.getValue();
            // Guards against a LiveData with no value; the constructor seeds one, so this fires
            // only if a null was stored.
            if (value == null) {
                throw new NullPointerException(
                        "MutableLiveData<" + TrackingListState.class + "> not contain value.");
            }
            TrackingListState stateValue = (TrackingListState) value;
            ArrayList currentList = new ArrayList<>();
            ArrayList pastList = new ArrayList<>();
            TrackingListState newState;
            if (removeDeletedItems) {
                // The two empty lists, the old entries (current then past, passed through
                // h0.t.e.P) and the new entities go to reducer.merge, and its result becomes
                // newState's last argument.
                newState = reducer.newState(stateValue, currentList, pastList,
                        reducer.merge(currentList, pastList,
                                h0.t.e.P(kotlin.collections.CollectionsKt.plus(stateValue.currentList, stateValue.pastList)),
                                newEntityList, fetchFromNet));
            } else {
                // Group the new entities by their section ("current" / "past")
                LinkedHashMap groups = new LinkedHashMap<>();
                // Groups by entity.category.name in first-seen order, so [X current, Y past, Z
                // current] gives current [X, Z] and past [Y]. Groups other than "current" and
                // "past" are built but never read, so those entities are dropped.
                Iterator<TrackingEntity> iterator = newEntityList.iterator();
                while (iterator.hasNext()) {
                    TrackingEntity entity = iterator.next();
                    String category = entity.category.name;
                    Object group = groups.get(category);
                    if (group == null) {
                        group = new ArrayList<>();
                        groups.put(category, group);
                    }
                    ((List) group).add(entity);
                }
                // A missing section becomes an empty list so the appends below still work.
                List newCurrentList = (List) groups.get("current");
                if (newCurrentList == null) {
                    newCurrentList = EmptyList.INSTANCE;
                }
                List newPastList = (List) groups.get("past");
                if (newPastList == null) {
                    newPastList = EmptyList.INSTANCE;
                }
                if (removeDeletedItems) {
                    kotlin.collections.CollectionsKt.addAll(currentList, newCurrentList);
                    kotlin.collections.CollectionsKt.addAll(pastList, newPastList);
                } else {
                    // Existing entries come first and new ones follow, so current [A, B] plus new
                    // [C] becomes [A, B, C]. Nothing is de-duplicated, so an entity already
                    // present appears twice.
                    kotlin.collections.CollectionsKt.addAll(currentList, stateValue.currentList);
                    kotlin.collections.CollectionsKt.addAll(currentList, newCurrentList);
                    kotlin.collections.CollectionsKt.addAll(pastList, stateValue.pastList);
                    kotlin.collections.CollectionsKt.addAll(pastList, newPastList);
                }
                // The final false takes the place of the merge result passed on the other path.
                newState = reducer.newState(stateValue, currentList, pastList, false);
            }
            // On the main thread the new state takes effect at once, so a following getValue
            // already sees it.
            state.setValue(newState);
        } else {
            // Mirrors the main-thread branch; only the final publish step differs.
            Object value = state.getValue();
            if (value == null) {
                throw new NullPointerException(
                        "MutableLiveData<" + TrackingListState.class + "> not contain value.");
            }
            TrackingListState stateValue = (TrackingListState) value;
            ArrayList currentList = new ArrayList<>();
            ArrayList pastList = new ArrayList<>();
            TrackingListState newState;
            if (removeDeletedItems) {
                newState = reducer.newState(stateValue, currentList, pastList,
                        reducer.merge(currentList, pastList,
                                h0.t.e.P(kotlin.collections.CollectionsKt.plus(stateValue.currentList, stateValue.pastList)),
                                newEntityList, fetchFromNet));
            } else {
                // Group the new entities by their section ("current" / "past")
                LinkedHashMap groups = new LinkedHashMap<>();
                Iterator<TrackingEntity> iterator = newEntityList.iterator();
                while (iterator.hasNext()) {
                    TrackingEntity entity = iterator.next();
                    String category = entity.category.name;
                    Object group = groups.get(category);
                    if (group == null) {
                        group = new ArrayList<>();
                        groups.put(category, group);
                    }
                    ((List) group).add(entity);
                }
                List newCurrentList = (List) groups.get("current");
                if (newCurrentList == null) {
                    newCurrentList = EmptyList.INSTANCE;
                }
                List newPastList = (List) groups.get("past");
                if (newPastList == null) {
                    newPastList = EmptyList.INSTANCE;
                }
                if (removeDeletedItems) {
                    kotlin.collections.CollectionsKt.addAll(currentList, newCurrentList);
                    kotlin.collections.CollectionsKt.addAll(pastList, newPastList);
                } else {
                    kotlin.collections.CollectionsKt.addAll(currentList, stateValue.currentList);
                    kotlin.collections.CollectionsKt.addAll(currentList, newCurrentList);
                    kotlin.collections.CollectionsKt.addAll(pastList, stateValue.pastList);
                    kotlin.collections.CollectionsKt.addAll(pastList, newPastList);
                }
                newState = reducer.newState(stateValue, currentList, pastList, false);
            }
            // postValue applies later on the main thread, so a getValue right after may still
            // return the old state. If several posts arrive before it runs, only the last is
            // applied.
            state.postValue(newState);
        }
    }

    public final void submitList(List<TrackingEntity> data) {
        if (data != null) {
            // Non-null data is wrapped in an EntitySyncTask and handed off with
            // SyncCompleteListener; the view is told the list is committed even when data is null.
            d.j.d.p.a_2.a(AppHolder.application).c().g(new EntitySyncTask<>(data)).e(SyncCompleteListener.INSTANCE);
        }
        ((TrackingListView) view).onListCommitted();
    }

    public final void loadList(final boolean firstPage) {
        LoadMoreCallable callable = LoadMoreCallable.INSTANCE;
        // Loads another page from LoadMoreCallable, bound to the view's lifecycle; firstPage is
        // passed to both the prepare action and the result action.
        Observable request = new e0.c.f0.e.e.d_2<>(callable).n(((TrackingListView) view).bindLifecycle());

        new e0.c.f0.e.e.g<>(request)
                .e(new LoadMorePrepareAction(this, firstPage))
                .j(new LoadMoreResultAction(this, firstPage))
                .t(AppSchedulers.worker())
                .p(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .b(new SimpleObserver() {
                    @Override
                    public void onSuccess(Object listResource) {
                        // The result is unwrapped through a() and mapped to entities.
                        List<TrackingEntity> loadMoreList =
                                EntityMapper.toEntityList((List) ((g) listResource).a());
                        // Merged with fetchFromNet=false and then persisted, so the state update
                        // is issued before the save.
                        TrackingListPresenter.this.updateEntityList(loadMoreList, true, false);
                        EntityMapper.saveEntities(loadMoreList);
                    }
                });
    }

    public final void fetchLastInfo() {
        AcRetrofit retrofit = AcRetrofit.get();
        // Requests last-info data from the devices API and may schedule a list refresh based on
        // the tracking info's last-updated time.
        Observable<Repo<LastInfoData>> request = retrofit.getDevicesApi().getLastInfo()
                .t(AppSchedulers.io()).p(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        request.b(new SimpleObserver() {
            @Override
            public void onFailure(Throwable e) {
                Logger.logErrorDetail("ParcelApp", null, e);
                Logger.logErrorDetail("ParcelApp", null, e);
            }

            @Override
            public void onSuccess(Object lastInfoDataResource) {
                LastInfoData lastInfoData = (LastInfoData) ((Repo) lastInfoDataResource).data;
                // Null data or null tracking info ends the callback without a refresh.
                if (lastInfoData != null) {
                    LastInfoData.TrackingInfoData trackingInfoData = lastInfoData.getTrackingInfoData();
                    if (trackingInfoData != null) {
                        long seconds = -l.d(DateUtils.parseIso8601(
                                trackingInfoData.getNotPendingTrackingLastUpdatedISO8601()), 1000) + 30L;
                        String label = RefreshSettings.LABEL;
                        // A refresh runs only when seconds lies between 0 and the limit inclusive;
                        // the limit is 28800 in normal builds and
                        // RefreshSettings.debugRefreshInterval in debug builds. In a normal build,
                        // 100 qualifies, while -5 and 30000 do not.
                        if (seconds <= (BuildEnv.isDebug() ? RefreshSettings.debugRefreshInterval : 28800)
                                && seconds >= 0L) {
                            // LastInfoRefreshTask goes to the UI thread and receives the observer
                            // object as this.
                            ThreadUtils.runOnUiThread(new LastInfoRefreshTask(this));
                        }
                    }
                }
            }
        });
    }

    public final void cancelFlushAndRefresh() {
        // Disposes only when the handle exists and is still live, so repeated calls, or calls
        // before any interval was set, do nothing.
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            Logger.logValueD("ParcelApp", "cancel flush and interval refresh detail");
            intervalDisposable.dispose();
        }
    }

    public boolean isReviewPending() {
        TrackingStore store = TrackingStore.Holder.INSTANCE;
        // True only when TrackingStore's token is non-empty and its items collection has at least
        // one entry.
        return !TextUtils.isEmpty(store.token)
                && store.items.size() > 0;
    }

    /**
     * Publishes a state without any entry whose feedId is in feedIds, keeping the rest in order.
     * For example, feedIds [f2] with current [f1, f2] and past [f3] gives current [f1] and past
     * [f3]. An empty feedIds still publishes a copied state.
     */
    public final void removeFeeds(List<String> feedIds) {
        TrackingListReducer reducer = this.reducer;
        {
            MutableLiveData<TrackingListState> state = reducer.liveData;
            // Same thread rule as updateEntityList: setValue on the main thread, postValue
            // elsewhere.
            if (ThreadUtils.isMainThread()) {
                TrackingListState stateValue = (TrackingListState) state.getValue();
                if (stateValue == null) {
                    throw new NullPointerException(
                            "MutableLiveData<" + TrackingListState.class + "> not contain value.");
                }

                Iterable currentList = stateValue.currentList;
                List<TrackingEntity> newCurrentList2 = new ArrayList<>();
                for (Object element : currentList) {
                    TrackingEntity it = (TrackingEntity) element;
                    // contains scans feedIds once per entry, so the cost grows with the number of
                    // entries times the number of ids.
                    if (!kotlin.collections.CollectionsKt.contains(feedIds, it.feedId)) {
                        newCurrentList2.add(it);
                    }
                }
                Iterable pastList = stateValue.pastList;
                List<TrackingEntity> newPastList2 = new ArrayList<>();
                for (Object element : pastList) {
                    TrackingEntity it = (TrackingEntity) element;
                    if (!kotlin.collections.CollectionsKt.contains(feedIds, it.feedId)) {
                        newPastList2.add(it);
                    }
                }
                state.setValue(reducer.newState(stateValue, newCurrentList2, newPastList2, false));
            } else {
                // Mirrors the main-thread branch but publishes with postValue.
                TrackingListState stateValue = (TrackingListState) state.getValue();
                if (stateValue == null) {
                    throw new NullPointerException(
                            "MutableLiveData<" + TrackingListState.class + "> not contain value.");
                }

                Iterable currentList = stateValue.currentList;
                List<TrackingEntity> newCurrentList = new ArrayList<>();
                for (Object element : currentList) {
                    TrackingEntity it = (TrackingEntity) element;
                    if (!kotlin.collections.CollectionsKt.contains(feedIds, it.feedId)) {
                        newCurrentList.add(it);
                    }
                }
                Iterable pastList = stateValue.pastList;
                List<TrackingEntity> newPastList = new ArrayList<>();
                for (Object element : pastList) {
                    TrackingEntity it = (TrackingEntity) element;
                    if (!kotlin.collections.CollectionsKt.contains(feedIds, it.feedId)) {
                        newPastList.add(it);
                    }
                }
                state.postValue(reducer.newState(stateValue, newCurrentList, newPastList, false));
            }
        }
    }

    /**
     * Delivered on the main thread, so removeFeeds called from here publishes synchronously with
     * setValue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrackingUpdateEvent(TrackingUpdateEvent trackingUpdateEvent) {
        String trackingNumber = trackingUpdateEvent.id;
        // Type 0 forces a full network refresh that is not treated as a first entrance.
        if (trackingUpdateEvent.type == 0) {
            fetchTrackingList(false, true);
            return;
        }
        switch (trackingUpdateEvent.type) {
            // Type 2 treats the event id as a feed id, removes it from both sections and shows a
            // deletion toast.
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("need_show_deleted_view", true);
                ArrayList<String> deletedIds = new ArrayList<>();
                deletedIds.add(trackingNumber);
                removeFeeds(deletedIds);
                ((TrackingListView) view).showToast(AppUtils.getStringRes(R.string.shipment_list_item_deleted_tip));
                break;
            }
            // Type 4 notifies the view of an added tracking with no entity.
            case 4: {
                ((TrackingListView) view).onTrackingAdded(null);
                break;
            }
            // Type 3 loads a non-first page through loadList.
            case 3: {
                loadList(false);
                break;
            }
            case 1: {
                // Type 1 maps a non-empty id through AddedTrackingMapFunction and hands it to
                // AddedTrackingObserver with this presenter; an empty id does nothing, and types
                // not listed here are ignored.
                if (!TextUtils.isEmpty(trackingNumber)) {
                    Objects.requireNonNull(trackingNumber, "item is null");
                    Observable request = new ObservableJust<>(trackingNumber)
                            .n(((TrackingListView) view).bindLifecycle());
                    new e0.c.f0.e.e.g<>(request)
                            .o(AddedTrackingMapFunction.INSTANCE)
                            .t(AppSchedulers.worker())
                            .p(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .b(new AddedTrackingObserver(this));
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first, so this presenter receives no further update events, then disables
        // refresh and cancels the interval.
        EventBus.getDefault().unregister(this);
        RefreshConfig config = RefreshConfig.Holder.INSTANCE;
        // The flag lives on the RefreshConfig singleton, so this disables refresh for every holder
        // of that instance, not just this presenter.
        RefreshConfig.Holder.INSTANCE.enabled = false;
        cancelFlushAndRefresh();
    }
}
