/*
 * Presenter for the shipment list screen, linking the view to the shared ShipmentListModel. The
 * first loadData shows cached shipments and then requests fresh ones, and later calls request
 * directly. Delete and deliver actions update the view first, then call the model, and
 * handleAction applies the confirmed result by its action string. It also keeps prompt scheduling
 * state in AppPreferences through launch and prompt counters. It listens for sticky
 * TrackingUpdateEvents between retry, which registers on EventBus, and onDestroyPresenter, which
 * unregisters. After the prompt step it sends the Firebase instance token to UserDeviceHelper.
 */
package com.normebex.shopper.views.shipment.presenter;

import app.core2.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.normebex.NormeBex.R;
import com.normebex.framework.event.TrackingUpdateEvent;
import com.normebex.framework.http.apis.shipment.data.ShipmentData;
import com.normebex.shopper.manager.account.AccountManager;
import com.normebex.shopper.views.device.UserDeviceHelper;
import com.normebex.shopper.views.shipment.contract.IShipmentContract;
import com.normebex.shopper.views.shipment.model.ShipmentListModel;
import com.google.firebase.iid.FirebaseInstanceId;

import androidx.annotation.NonNull;
import i.b.w0;

import app.log.Logger;
import core.base.framework.async.callback.ShipmentRequestCallback;
import core.base.framework.config.AppConfig;
import core.base.framework.util.ObjectUtils;
import app.util2.ThreadUtils;
import core.base.data.stats.event.Analytics;
import core.base.data.local.shipment.ShipmentModel;
import core.base.data.net.callback.LoadCallback;
import core.base.data.net.observer.ApiObserver;
import core.base.app.feature.AccountLimits;
import core.base.app.feature.rating.RatingPrompt;
import core.base.app.store.prefs.AppPreferences;
import core.base.app.ui.deeplink.DeepLinkHandler;
import core.base.app.ui.list.tracking.SectionTracker;
import core.base.app.ui.shipment.item.ShipmentItemData;
import core.base.app.ui.shipment.item.ShipmentSection;
import core.base.app.ui.shipment.helper.convert.ShipmentConverter;
import j.e.a.c.j1;
import j.e.a.c.k1;
import j.e.a.c.n0;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShipmentPresenter extends IShipmentContract.AbsShipmentPresenter {

    public static final String TAG = "ShipmentDetailPresenter";
    /**
     * Starts true and is set false by the first loadData, so only that call goes through the
     * cache.
     */
    public boolean firstLoad = true;

    public ShipmentPresenter(IShipmentContract.ShipmentView view) {
        super(view);
    }

    @Override
    public void loadData(Bundle args) {
        // Set before either path. The callbacks in loadShipments clear it, and the cached path
        // always reaches loadShipments from here because it passes true.
        ShipmentListModel.getInstance().setLoading(true);
        if (firstLoad) {
            firstLoad = false;
            IShipmentContract.ShipmentView view = getView();
            view.showLoading();
            loadCachedShipments(true);
        } else {
            loadShipments(args, true);
        }
    }

    @Override
    public void onItemClick(Object item, int type) {
        if (!(item instanceof ShipmentSection)) {
            return;
        }
        ShipmentItemData data = ((ShipmentSection)item).t;
        if (null == data) {
            return;
        }
        // Only items flagged as needing refresh are written back to the model and redrawn. A click
        // on any other item does nothing.
        if (data.needsRefresh()) {
            addShipmentToView(data);
        }
    }

    @Override
    public void deleteShipments(List<ShipmentSection> shipments) {
        // When n0.o() is false, the refresh indicator stops and the no-connection message is shown
        // without contacting the model.
        if (!n0.o()) {
            IShipmentContract.ShipmentView view = getView();
            view.finishRefresh();
            view.showMessage(AppUtils.getStringRes(R.string.common_no_connection));
            return;
        }

        // With nothing valid selected, the refresh indicator stops and nothing else happens.
        if (!ShipmentConverter.hasValidItems(shipments)) {
            IShipmentContract.ShipmentView view = getView();
            view.finishRefresh();
            return;
        }

        List<String> needUpdateTrackings = ShipmentConverter.getTrackingIds(shipments, false);
        IShipmentContract.ShipmentView view = getView();
        // The view gets the selected tracking ids before the request. handleAction passes it the
        // ids the server confirmed.
        view.showSuggestions(needUpdateTrackings);
        view.finishRefresh();
        ShipmentListModel.getInstance().deleteShipments(needUpdateTrackings, new LoadCallback<List<ShipmentData>>() {
            @Override
            public void onDataChanged(final List<ShipmentData> removeds) {

            }

            @Override
            public void onActionDone(@NonNull String action, @NonNull List<ShipmentData> datas) {
                handleAction(action, datas, null);
                // One deleted item uses the singular message. For 3 items the plural message is
                // formatted with 3.
                final int count = datas.size();
                if (count == 1) {
                    getView().showMessage(AppUtils.getStringRes(R.string.shipment_list_item_deleted_tip));
                } else {
                    getView().showMessage(AppUtils.getStringFormatted(R.string.shipment_list_multi_item_deleted_tip, count));
                }
            }

            @Override
            public void onFailed(final int result) {
                // On failure the view is redrawn from the sections the model still holds, which
                // restores the selected items. A debug toast may follow for the result code.
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        reloadFromModel();
                        getView().finishRefresh();
                        getView().showMessage(AppUtils.getStringRes(R.string.common_no_connection));
                        showDebugToast(result);
                    }
                });
            }
        });
    }

    @Override
    public void deliverShipments(final List<ShipmentSection> shipments) {
        if (!n0.o()) {
            IShipmentContract.ShipmentView view = getView();
            view.finishRefresh();
            view.showMessage(AppUtils.getStringRes(R.string.common_no_connection));
            return;
        }

        if (!ShipmentConverter.hasValidItems(shipments)) {
            getView().finishRefresh();
            return;
        }

        // When ShipmentConverter.hasDelivered reports true, no request is sent. The message counts
        // the whole selection, so 4 selected items give the plural tip with 4. Only items needing
        // refresh are redrawn.
        boolean hasDelivered = ShipmentConverter.hasDelivered(shipments);
        if (hasDelivered) {
            final int count = shipments.size();
            if (count == 1) {
                getView().showMessage(AppUtils.getStringRes(R.string.shipment_list_item_delivery_tip));
            } else {
                getView().showMessage(AppUtils.getStringFormatted(R.string.shipment_list_multi_item_delivery_tip, count));
            }
            for (final ShipmentSection item : shipments) {
                if (null == item) {
                    continue;
                }

                ShipmentItemData data = item.t;
                if (null == data) {
                    continue;
                }

                if (data.needsRefresh()) {
                    addShipmentToView(item.t);
                }
            }
            getView().finishRefresh();
            return;
        }

        List<String> needUpdateTrackings = ShipmentConverter.getTrackingIds(shipments, true);
        final int count = shipments.size();
        for (int index = 0; index < count; index++) {
            ShipmentSection item = shipments.get(index);
            if (null == item) {
                continue;
            }

            ShipmentItemData data = item.t;
            if (null == data) {
                continue;
            }
            // Statuses are set to delivered locally before the request is sent. A failure later
            // repaints the list from the local cache.
            data.setStatus("delivered");
        }

        // A single item is updated in place. Several items make the whole list redraw from the
        // model's sections.
        if (count == 1) {
            getView().updateShipments(shipments);
        } else {
            reloadFromModel();
            getView().finishRefresh();
        }

        ShipmentListModel.getInstance().markShipmentsDelivered(needUpdateTrackings, new LoadCallback<List<ShipmentData>>() {
            @Override
            public void onDataChanged(final List<ShipmentData> datas) {

            }

            @Override
            public void onActionDone(@NonNull String action, @NonNull List<ShipmentData> datas) {
                // An empty confirmation goes through onFailed with code 2, which repaints from the
                // cache.
                if (!AppUtils.isCollectionEmpty(datas)) {
                    handleAction(action, datas, shipments);
                    return;
                }
                // An empty result is handled like a failed request
                onFailed(2);
            }

            @Override
            public void onFailed(final int result) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // Passing false repaints from local data only and starts no network
                        // reload.
                        loadCachedShipments(false);
                        getView().finishRefresh();
                        getView().showMessage(AppUtils.getStringRes(R.string.common_no_connection));
                    }
                });
            }
        });
    }

    @Override
    public void refresh() {
        // Launch counting proceeds only when prompts are enabled and j1.e returns zero or less for
        // the stored prompt time and the given constant. A positive result returns at once.
        if (!AccountLimits.isPromptEnabled()) {
            return;
        }

        long differTime = j1.e(
                AppPreferences.getPromptTime(),
                86400000);
        if (differTime > 0L) {
            return;
        }

        recordLaunchCount();
    }

    @Override
    public int getCount() {
        return ShipmentListModel.getInstance().getCount();
    }

    @Override
    public void loadShipments() {
        // The prompt count picks how far to move the stored prompt time: count 1 passes 48 and
        // count 2 passes 72 to saveNextPromptTime. Count 3 goes to scheduleDelayedRefresh, and any
        // other count leaves the time unchanged.
        switch (AppPreferences.getPromptCount()) {
            case 1:
                saveNextPromptTime(48L);
                break;
            case 2:
                saveNextPromptTime(72L);
                break;
            case 3:
                scheduleDelayedRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean hasMore() {
        return ShipmentListModel.getInstance().hasMore();
    }

    @Override
    public void clearData() {
        ShipmentListModel resource = ShipmentListModel.getInstance();
        resource.setLoading(true);
        // Requests the next page from the offsets the model holds, which ShipmentListObserver
        // updates on each success.
        resource.loadMore(resource.getCurrentOffset(), resource.getPastOffset(),
                new ApiObserver.Callback<List<ShipmentModel>>() {
                    @Override
                    public void onSuccess(List<ShipmentModel> data) {
                        ShipmentListModel.getInstance().setLoading(false);
                        // The new page is merged with the sections the view already shows, and the
                        // model is told through the true flag.
                        List<ShipmentSection> sourceData = ShipmentConverter.toSections(getView().getShipments(), data);
                        ShipmentListModel.getInstance().setSections(sourceData, true);
                        getView().showShipments(sourceData, true,
                                ShipmentListModel.getInstance().hasMoreCurrent(), ShipmentListModel.getInstance().hasMore(), null, false);
                        SectionTracker.trackUpdated(sourceData);
                    }

                    @Override
                    public void onFailure() {
                        // The loading flag stays set for 2000 ms after a failure before the view
                        // hides its loading state.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ShipmentListModel.getInstance().setLoading(false);
                                getView().hideLoading();
                            }
                        }, 2000L);
                    }

                    @Override
                    public boolean onError(int code, String msg) {
                        // Code -1 is what ShipmentListObserver produces for network exceptions.
                        // Only that code shows a message and is reported as handled, and every
                        // other code returns false.
                        if (code == -1) {
                            // Only show toast when failed reason is no network
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getView().showMessage(AppUtils.getStringRes(R.string.common_no_connection));
                                }
                            }, 2000L);
                            return true;
                        }
                        return false;
                    }
                });
    }

    @Override
    public void showEmpty() {
        // Moves the prompt time the same way as prompt count 3, then logs the deferral.
        scheduleDelayedRefresh();
        Analytics.logPromptDeferred();
    }

    @Override
    public void retry() {
        // Pairs with the unregister in onDestroyPresenter, so this must run before sticky tracking
        // events can reach onTrackingUpdateEvent.
        EventBus.getDefault().register(this);
        DeepLinkHandler.getInstance().prepare();
        showPromptIfNeeded();
    }

    @Override
    public void reload() {
        // If the deep link handler takes the call, the rest is skipped.
        if (DeepLinkHandler.getInstance().handleIntent((Intent) null)) {
            return;
        }

        // Zero local shipments shows the no-shipments view. More than AccountLimits.getMaxCount()
        // shows the empty state. Only counts between those two ask the server.
        int localCount = ShipmentListModel.getInstance().getLocalCount();
        if (localCount == 0) {
            getView().showNoShipments();
            return;
        }
        if (localCount > AccountLimits.getMaxCount()) {
            getView().showEmptyState();
            return;
        }

        getView().showProgress(true);
        ShipmentListModel.getInstance().fetchShipmentCount(new ApiObserver.Callback<AtomicInteger>() {
            @Override
            public void onSuccess(AtomicInteger count) {
                getView().showProgress(false);
                // Negative counts clamp to 0. A positive count shows the empty state, and 0 shows
                // the no-shipments view only for a logged-out user. For a logged-in user with 0,
                // only the progress hides.
                int dbCount = Math.max(0, ObjectUtils.toInt(count.get()));
                if (dbCount > 0) {
                    getView().showEmptyState();
                } else if (dbCount == 0 && !AccountManager.isLoggedIn()) {
                    getView().showNoShipments();
                }
            }

            @Override
            public void onFailure() {
                // A failed count request still ends in the empty state, posted through
                // ThreadUtils.
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().showProgress(false);
                        getView().showEmptyState();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyPresenter() {
        EventBus.getDefault().unregister(this);
        ShipmentListModel.getInstance().release();
    }

    /**
     * Replaces the listed sections with a fresh first page. show sets the refresh indicator, and
     * args is forwarded to showShipments unchanged.
     */
    private void loadShipments(Bundle args, final boolean show) {
        getView().setRefreshing(show);
        ShipmentListModel.getInstance().refresh(new ApiObserver.Callback<List<ShipmentModel>>() {
            @Override
            public void onSuccess(final List<ShipmentModel> data) {
                ShipmentListModel resource = ShipmentListModel.getInstance();
                resource.setLoading(false);
                List<ShipmentSection> sourceData = ShipmentConverter.toSections(null, data);
                resource.setSections(sourceData, false);
                boolean hasMoreCurrent = resource.hasMoreCurrent();
                boolean hasMore = resource.hasMore();
                getView().showShipments(sourceData, false, hasMoreCurrent, hasMore, args, false);
                SectionTracker.trackLoaded(sourceData);
                getView().setRefreshing(false);
                getView().dismissDialog();
            }

            @Override
            public void onFailure() {
                // On failure every loading indicator stays for 2000 ms before being cleared
                // together.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ShipmentListModel.getInstance().setLoading(false);
                        getView().hideLoading();
                        getView().setRefreshing(false);
                        getView().dismissDialog();
                    }
                }, 2000L);
            }

            @Override
            public boolean onError(int code, String msg) {
                if (code == -1) {
                    // Only show toast when failed reason is no network
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getView().showMessage(AppUtils.getStringRes(R.string.common_no_connection));
                        }
                    }, 2000L);
                    return true;
                }
                return false;
            }
        });
        // The count request starts right away with no callback and is not tied to the list request
        // above.
        ShipmentListModel.getInstance().fetchShipmentCount(null);
    }

    private void showDebugToast(int result) {
        // Only debug builds show anything, and only for results 1 to 3. Any other result returns
        // without a toast.
        if (AppConfig.DEBUG) {
            String msg;
            switch (result) {
                case 1:
                    msg = "";
                    break;
                case 2:
                    msg = "";
                    break;
                case 3:
                    msg = "";
                    break;
                default:
                    return;
            }

            k1.b(msg);
        }
    }

    private void scheduleDelayedRefresh() {
        saveNextPromptTime(8760L);
    }

    private void saveNextPromptTime(long distanceTime) {
        // The new time comes from j1.c applied to the stored prompt time, the given distance and a
        // fixed factor. It overwrites the stored value.
        long curTime = j1.c(AppPreferences.getPromptTime(),
                distanceTime, 3600000);
        AppPreferences.setPromptTime(curTime);
    }

    private void recordLaunchCount() {
        // The launch counter rises on each call. The prompt runs only when it reaches exactly 3,
        // so a count of 4 or more never shows it again.
        int launchCount = AppPreferences.getLaunchCount() + 1;
        AppPreferences.setLaunchCount(launchCount);

        if (launchCount == 3) {
            getView().showRetry();
            // Stamping the current time and raising the prompt count lets loadShipments choose the
            // next delay from that count.
            AppPreferences.setPromptTime(System.currentTimeMillis());
            AppPreferences.setPromptCount(AppPreferences.getPromptCount() + 1);
            Analytics.logPromptShown();
        }
    }

    private void showPromptIfNeeded() {
        // Both branches end by restoring the view state and registering the push token. In the
        // rating branch this happens only after the prompt finishes.
        if (AppPreferences.needsPrompt()) {
            showRating();
        } else {
            getView().restoreState(null);
            registerPushToken();
        }
    }

    private void showRating() {
        IShipmentContract.ShipmentView view = getView();
        view.showProgress(true);
        RatingPrompt prompt = new RatingPrompt();
        prompt.show(new RatingPrompt.RatingPromptCallback() {
            @Override
            public void onFinished() {
                IShipmentContract.ShipmentView view = getView();
                view.showProgress(false);
                // The prompt flag is cleared only when the prompt finishes, so needsPrompt stays
                // true until then.
                AppPreferences.clearPromptFlag();
                view.restoreState(null);
                registerPushToken();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTrackingUpdateEvent(TrackingUpdateEvent event) {
        if (null == event) {
            return;
        }

        // The sticky event is removed once received, so a later register does not deliver it
        // again.
        EventBus.getDefault().removeStickyEvent(event);
        Bundle bundle = null;
        switch (event.getType()) {
            // Type 0 resets the model and restores the view with refresh args. Type 2 asks the
            // view to show the deleted view. Other types return without touching the view.
            case 0:
                ShipmentListModel.getInstance().reset();
                bundle = ShipmentListModel.createRefreshArgs();
                break;
            case 2:
                bundle = new Bundle();
                bundle.putBoolean("need_show_deleted_view", true);
                break;
            default:
                return;
        }

        getView().restoreState(bundle);
    }

    private void reloadFromModel() {
        ShipmentListModel resource = ShipmentListModel.getInstance();
        // Redraws from the sections held in the model without any request, and is used to roll
        // back the view.
        List<ShipmentSection> sourceData = resource.getSections();
        boolean hasMoreCurrent = resource.hasMoreCurrent();
        boolean hasMore = resource.hasMore();
        getView().showShipments(sourceData, false, hasMoreCurrent, hasMore, null, false);
        SectionTracker.trackLoaded(sourceData);
    }

    private void handleAction(String action, @NonNull List<ShipmentData> datas,
                              List<ShipmentSection> requests) {
        IShipmentContract.ShipmentView view = getView();
        // Delete actions collect the non-empty tracking ids of the confirmed items. The single
        // status update marks the matching sections, and the multi update hands the view a
        // delivered count under "delivery_count". "update-title" and unknown actions return before
        // the refresh indicator stops.
        switch (action) {
            case "delete":
            case "delete-multi":
                List<String> trackings = new ArrayList<>();
                for (ShipmentData item : datas) {
                    if (null == item) {
                        continue;
                    }

                    String tag = item.getTrackingId();
                    if (TextUtils.isEmpty(tag)) {
                        continue;
                    }
                    trackings.add(tag);
                }
                view.showSuggestions(trackings);
                break;
            case "update-tracking-status":
                markDelivered(datas, requests);
                break;
            case "update-tracking-status-multi":
                int deliverdCount = ShipmentConverter.countDelivered(requests);
                Bundle bundle = new Bundle();
                bundle.putInt("delivery_count", deliverdCount);
                view.restoreState(bundle);
                break;
            case "update-title":
                return;
            default:
                return;
        }
        view.finishRefresh();
    }

    @w0
    private void markDelivered(@NonNull List<ShipmentData> shipments, List<ShipmentSection> sections) {
        // Each confirmed shipment is matched against every section by tracking id. A match gets
        // the delivered status and the formatted delivery day from the server.
        for (final ShipmentData shipment : shipments) {
            for (final ShipmentSection section : sections) {
                if (null == section || null == section.t) {
                    continue;
                }

                if (null != shipment
                        && ObjectUtils.isEqual(shipment.getTrackingId(), section.t.getTrackingId())) {
                    section.t.setStatus("delivered");
                    section.t.setDeliveryDay(
                            ShipmentConverter.formatDeliveryDay(shipment.getDeliveryDay()));
                }
            }
        }

        IShipmentContract.ShipmentView view = getView();
        view.updateShipments(sections);
        boolean needDelivered = getView().hasShipments();
        // The message count is the number of confirmed shipments, unless the view still has
        // shipments, in which case the delivered sections are counted. A count of 0 shows no
        // message.
        int deliverdCount = shipments.size();
        if (needDelivered) {
            deliverdCount = ShipmentConverter.countDelivered(sections);
        }

        if (deliverdCount == 1) {
            view.showMessage(AppUtils.getStringRes(R.string.shipment_list_item_delivery_tip));
        } else if (deliverdCount > 1) {
            view.showMessage(AppUtils.getStringFormatted(R.string.shipment_list_multi_item_delivery_tip, deliverdCount));
        }
    }

    private void loadCachedShipments(final boolean fromRequest) {
        ShipmentListModel.getInstance().loadCached(new ShipmentRequestCallback<List<ShipmentModel>>() {
            @Override
            public void onResult(List<ShipmentModel> shipments) {
                boolean hasData = false;
                // Cached rows are shown with hasMoreCurrent false because no page has been fetched
                // yet in this session.
                if (!AppUtils.isCollectionEmpty(shipments)) {
                    hasData = true;
                    List<ShipmentSection> sourceData = ShipmentConverter.toSections(null, shipments);
                    ShipmentListModel.getInstance().setSections(sourceData, false);
                    IShipmentContract.ShipmentView view = getView();
                    view.showShipments(sourceData, false, false,
                            ShipmentListModel.getInstance().hasMore(), null, true);
                    SectionTracker.trackUpdated(sourceData);
                    view.dismissDialog();
                }

                if (fromRequest) {
                    // The refresh indicator is set only when cached rows are on screen. With an
                    // empty cache the loading view from loadData stays in its place.
                    loadShipments(null, hasData);
                }
            }
        });
    }

    private void addShipmentToView(@NonNull ShipmentItemData data) {
        ShipmentListModel resource = ShipmentListModel.getInstance();
        // The model is updated first so later redraws from its sections include the change, and
        // then the view updates just this one item.
        resource.updateItem(data);
        ShipmentSection item = new ShipmentSection(data);
        List<ShipmentSection> shipments = new ArrayList<>();
        shipments.add(item);
        IShipmentContract.ShipmentView view = getView();
        view.updateShipments(shipments);
    }

    private void registerPushToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.iid.InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<com.google.firebase.iid.InstanceIdResult> task) {
                // A failed token request is only logged, and no retry is made.
                if (!task.isSuccessful()) {
                    Logger.logValueD(TAG, (Object) ("getInstanceId failed " + task.getException()));
                    return;
                }

                // Get new Instance ID token
                com.google.firebase.iid.InstanceIdResult data = task.getResult();
                if (data != null) {
                    // The value read from the result is passed to UserDeviceHelper as the token.
                    String token = data.a();
                    Logger.logValueD(TAG, (Object) "firebaseToken received");
                    new UserDeviceHelper().registerToken(token);
                }
            }
        });
    }
}
