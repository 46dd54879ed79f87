/*
 * Holds the shipment list state that the app shares through one replaceable instance, and runs the
 * shipment actions that change that state. Public actions such as delete, mark delivered, rename
 * and mark read check their input and choose a single or a batch request. Each request is sent on
 * the IO scheduler, and its result is observed on the main scheduler. A successful response
 * becomes a list of ShipmentData passed to applyLocalUpdate, which updates the local database,
 * reports onResult at once, then posts a second step that edits the in-memory sections and reports
 * onSuccess or onError. Paging, usage quota, carrier icon caching and header cleanup all work on
 * the same fields: sections, cursors, hasMore and the usage and pending counters.
 */
package com.normebex.shopper.views.shipment.model;

import app.core2.AppUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.apis.shipment.data.ShipmentData;
import com.normebex.framework.http.apis.shipment.data.UpdateMultiShipmentStatusData;
import com.normebex.framework.http.apis.shipment.data.UsageData;
import com.normebex.shopper.views.shipment.model.observer.TrackingListObserver;

import androidx.annotation.NonNull;

import app.log.Logger;
import lib.app.base.thread.SchedulerUtils;
import lib.app.base.thread.task.Task;
import lib.app.base.thread.task.TaskCallback;
import lib.app.base.thread.task.TaskRunner;
import app.util.strings.StringUtils;
import app.util2.ThreadUtils;
import lib.app.data.config.usage.UsageCounter;
import lib.app.data.db.local.CourierEntity;
import lib.app.data.db.local.ShipmentDao;
import lib.app.data.db.local.ShipmentItem;
import lib.app.data.net.api.ApiClient;
import lib.app.data.net.api.ApiObserver;
import lib.app.data.net.api.ApiResponse;
import lib.app.data.net.api.ErrorData;
import lib.app.data.net.apis.shipment.data.TrackingResult;
import lib.app.data.net.callback.ResultListener;
import lib.app.data.net.request.shipment.BatchStatusRequest;
import lib.app.data.net.request.shipment.SingleStatusRequest;
import lib.app.data.net.request.shipment.StatusRequest;
import lib.app.feature.config.flag.FeatureFlags;
import lib.app.feature.config.status.StatusConverter;
import lib.app.feature.views.shipment.entity.TrackingContent;
import lib.app.feature.views.shipment.entity.TrackingItem;
import lib.app.feature.views.shipment.helper.convert.ShipmentConverter;
import lib.app.feature.views.shipment.icon.CarrierIconUtils;
import lib.app.feature.views.tracking.helper.RemovedTrackingHandler;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Instances are normally reached through getInstance. The private helpers also go through
 * getInstance rather than this, so they act on whichever instance ModelHolder holds at that
 * moment.
 */
public class ShipmentListModel {

    public static final String TAG = "ShipmentListModel";

    public static final int MAX_TRACKING_COUNT = 2000;

    public static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * Created lazily by getCarrierIcon and keyed by courier code; only non-null drawables are
     * stored.
     */
    public HashMap<String, Drawable> drawableCache;

    /**
     * Flat list of header and content items. removeShipmentsFor, markLocalDelivered and
     * markShipmentRead edit it in place, while setSections replaces or extends it.
     */
    public List<TrackingItem> sections;
    /**
     * Both titles stay null until their getter first loads them from string resources.
     */
    public String pastTitle;
    public String currentTitle;
    /**
     * Paging cursors. hasCursor treats -1 in both as the end of paging, and both start at 0 in a
     * new instance.
     */
    public int currentCursor;
    public int pastCursor;
    public boolean hasMore;
    /** 加载的页大小 */
    public int pageSize = DEFAULT_PAGE_SIZE;
    /** 追踪的剩余可用量 */
    public volatile AtomicInteger trackingUsageLeft = new AtomicInteger(-1);
    /**
     * Counter kept only by the increment, decrement and reset methods below; no decision in this
     * class reads it.
     */
    public AtomicInteger pendingRequests = new AtomicInteger(0);
    /**
     * Courier list that is only set and read through setShipments and getShipments.
     */
    public List<CourierEntity> shipments;

    /**
     * Runs after a server action succeeds, in two phases. First, on the calling thread, delete and
     * delete-multi remove rows from the database, and a single update-tracking-status saves the
     * returned record; then onResult receives the list. The posted Runnable then edits the
     * in-memory sections and ends with onSuccess, or with onError(1) when the helper returns false
     * or the action is not listed.
     */
    private void applyLocalUpdate(@NonNull String action,
                                  @NonNull List<ShipmentData> shipments,
                                  @NonNull ResultListener<List<ShipmentData>> listener) {
        switch (action) {
            case "delete-multi":
            case "delete": {
                // Both DAO calls run: one by the tracking ids taken from the list, one by the data
                // objects themselves.
                removeFromCache(shipments);
                ShipmentDao.deleteByShipmentData(shipments);
            }
            break;
            case "update-tracking-status": {
                // Only the single-item path syncs the database. The batch action
                // update-tracking-status-multi falls to default here and only updates the sections
                // below.
                if (shipments.size() == 1) {
                    syncLocalStatus(shipments.get(0));
                }
            }
            break;
            default:
                break;
        }
        // Called before the sections change, so a listener that reads sections in onResult still
        // sees the old items.
        listener.onResult(shipments);
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                switch (action) {
                    case "delete-multi": {
                        success = removeShipmentsFor(shipments);
                    }
                    break;
                    case "update-tracking-status":
                    case "update-tracking-status-multi": {
                        // Single and batch delivered actions both end here. For batch results each
                        // ShipmentData holds only a tracking id, so the delivery day and unread
                        // flag copied over come from a freshly constructed ShipmentData.
                        success = markLocalDelivered(shipments);
                    }
                    break;
                    case "delete": {
                        success = removeShipmentsFor(shipments);
                    }
                    break;
                    // A title or read-status change touches neither the database nor the
                    // sections, yet still reports success.
                    case "update-read-status":
                    case "update-title":
                        success = true;
                        break;
                    default:
                        break;
                }
                if (success) {
                    listener.onSuccess(action, shipments);
                } else {
                    listener.onError(1);
                }
            }
        });
    }

    /**
     * Removes each section item whose tracking id matches one of the shipments, after handing the
     * matches to RemovedTrackingHandler. An empty or null section list counts as success because
     * nothing is left to remove. An empty shipment list returns false and so ends in onError(1).
     */
    private boolean removeShipmentsFor(@NonNull List<ShipmentData> shipments) {
        List<TrackingItem> trackingList = ShipmentListModel.getInstance().getSections();

        if (!!AppUtils.isCollectionEmpty(trackingList)) {
            return true;
        }

        if (AppUtils.isCollectionEmpty(shipments)) {
            return false;
        }
        ArrayList<TrackingItem> deleteList = new ArrayList<>();
        for (TrackingItem trackingItem : trackingList) {
            if (trackingItem == null) {
                continue;
            }
            TrackingContent item = trackingItem.t;
            if (item == null) {
                continue;
            }
            // There is no break here, so every shipment is compared. An id listed twice adds the
            // same item twice to deleteList, and removeAll still removes it.
            for (ShipmentData shipment : shipments) {
                if (shipment == null) {
                    continue;
                }
                if (TextUtils.equals(item.getTrackingId(), shipment.getTrackingId())) {
                    deleteList.add(trackingItem);
                }
            }
        }
        // Notified before removal, while the items are still in the list.
        RemovedTrackingHandler.onRemoved(deleteList);
        trackingList.removeAll(deleteList);
        return true;
    }

    /**
     * Sets the status to delivered on each section item whose id matches a shipment, and also
     * copies the converted delivery day and the unread flag. Empty sections succeed and an empty
     * shipment list fails, as in removeShipmentsFor.
     */
    private boolean markLocalDelivered(@NonNull List<ShipmentData> shipments) {
        List<TrackingItem> trackingList = ShipmentListModel.getInstance().getSections();
        if (!!AppUtils.isCollectionEmpty(trackingList)) {
            return true;
        }

        if (AppUtils.isCollectionEmpty(shipments)) {
            return false;
        }

        for (TrackingItem trackingItem : trackingList) {
            if (trackingItem == null || trackingItem.t == null) {
                continue;
            }
            String trackingId = trackingItem.t.getTrackingId();
            for (ShipmentData shipment : shipments) {
                if (shipment == null) {
                    continue;
                }
                if (TextUtils.equals(shipment.getTrackingId(), trackingId)) {
                    trackingItem.t.setStatus("delivered");
                    trackingItem.t
                            .setDeliveryDay(ShipmentConverter.toDeliveryDay(shipment.getDeliveryDay()));
                    trackingItem.t.setUnread(shipment.isUnread());
                    // Stops at the first matching shipment for this item, so a repeated id is
                    // applied once.
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Sends a batch action. On success it builds ShipmentData objects that hold only the ids the
     * server reports in successIds, so ids the server did not accept are never applied locally.
     * Both request methods use error 3 when the call fails and error 2 when the body is missing,
     * the code is not 20000, or the payload is absent.
     */
    private void requestMultiStatus(final String action,
                                    BatchStatusRequest request,
                                    final ResultListener<List<ShipmentData>> listener) {
        ApiClient.getInstance().getShipmentService().updateMultiShipments(action, request)
                .subscribeOn(SchedulerUtils.io())
                .observeOn(SchedulerUtils.main())
                .subscribe(new ApiObserver<ApiResponse<UpdateMultiShipmentStatusData>>() {
                    @Override
                    public boolean handleErrorEvent(int code, ErrorData error,
                                                    Throwable cause) {
                        return false;
                    }

                    @Override
                    public void onFail() {
                        // A null listener is allowed; failures are then dropped.
                        if (listener != null) {
                            listener.onError(3);
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<UpdateMultiShipmentStatusData> body) {
                        if (listener == null) {
                            return;
                        }
                        if (body == null) {
                            listener.onError(2);
                            return;
                        }
                        ErrorData error = body.error;
                        // The value 20000 in error.code marks success; a missing error object is
                        // treated as failure, not as success.
                        if (error == null || error.code != 20000) {
                            listener.onError(2);
                            return;
                        }
                        UpdateMultiShipmentStatusData data = body.data;
                        if (data == null) {
                            listener.onError(2);
                            return;
                        }
                        List<String> successIds = data.getSuccessIds();
                        // An empty successIds list means nothing changed and is reported as error
                        // 2 rather than as an empty success.
                        if (AppUtils.isCollectionEmpty(successIds)) {
                            listener.onError(2);
                            return;
                        }
                        ArrayList<ShipmentData> successShipments = new ArrayList<>();
                        for (String successId : successIds) {
                            ShipmentData shipment = new ShipmentData();
                            shipment.setTrackingId(successId);
                            successShipments.add(shipment);
                        }
                        ShipmentListModel.this.applyLocalUpdate(action, successShipments,
                                listener);
                    }
                });
    }

    /**
     * Same flow as requestMultiStatus, for one tracking. The shipment applied locally is the one
     * the server returns in TrackingResult, not the id that was sent, so its fields drive
     * syncLocalStatus and markLocalDelivered.
     */
    private void requestSingleStatus(final String action,
                                     SingleStatusRequest request,
                                     final ResultListener<List<ShipmentData>> listener) {
        ApiClient.getInstance().getShipmentService().updateShipment(action, request)
                .subscribeOn(SchedulerUtils.io())
                .observeOn(SchedulerUtils.main())
                .subscribe(new ApiObserver<ApiResponse<TrackingResult>>() {
                    @Override
                    public boolean handleErrorEvent(int code, ErrorData error,
                                                    Throwable cause) {
                        return false;
                    }

                    @Override
                    public void onFail() {
                        if (listener != null) {
                            listener.onError(3);
                        }
                    }

                    @Override
                    public void onSuccess(@org.jetbrains.annotations.NotNull ApiResponse<TrackingResult> body) {
                        // With a null listener, as markShipmentRead passes, a successful response
                        // is ignored and applyLocalUpdate never runs.
                        if (listener == null) {
                            return;
                        }
                        ErrorData error = body.error;
                        if (error == null || error.code != 20000) {
                            listener.onError(2);
                            return;
                        }
                        TrackingResult data = body.data;
                        if (data == null) {
                            listener.onError(2);
                            return;
                        }
                        ShipmentData shipment = data.getTracking();
                        if (shipment == null) {
                            listener.onError(2);
                            Logger.logErrorDetail(TAG, "更新shipment状态，网络响应数据错误：tracking对象为空", null);
                            return;
                        }
                        // A returned tracking with no id is reported as error 1, unlike the other
                        // response checks, which use 2.
                        if (TextUtils.isEmpty(shipment.getTrackingId())) {
                            listener.onError(1);
                            return;
                        }
                        ArrayList<ShipmentData> list = new ArrayList<>();
                        list.add(shipment);
                        ShipmentListModel.this.applyLocalUpdate(action, list, listener);
                    }
                });
    }

    /**
     * Deletes database rows by tracking id, and skips the call when conversion yields no ids.
     */
    private void removeFromCache(@NonNull List<ShipmentData> shipments) {
        List<String> ids = ShipmentConverter.toTrackingIds(shipments);
        if (AppUtils.isCollectionEmpty(ids)) {
            return;
        }
        ShipmentDao.deleteByTrackingIds(ids);
    }

    /**
     * Saves the server's version of a tracking over an existing local row, reusing that row's id.
     * Trackings not already stored locally are not inserted.
     */
    private void syncLocalStatus(ShipmentData source) {
        if (source == null) {
            return;
        }
        ShipmentItem shipment = ShipmentConverter.toShipmentItem(source);
        if (TextUtils.isEmpty(shipment.getTrackingId())) {
            return;
        }
        String trackingId = shipment.getTrackingId();
        if (TextUtils.isEmpty(trackingId)) {
            return;
        }
        ShipmentItem local = ShipmentDao.findByTrackingId(trackingId);
        if (local == null) {
            return;
        }
        // Only the row id comes from the local record; every other field comes from the server
        // data.
        shipment.setRowId(local.getRowId());
        ShipmentDao.save(shipment);
    }

    public ShipmentListModel() {
    }

    /**
     * Holds the shared instance. setInstance swaps it for every later getInstance call, while code
     * that kept an older reference goes on working with the old object.
     */
    public static final class ModelHolder {
        public static ShipmentListModel instance =
                new ShipmentListModel();

        public static ShipmentListModel getInstance() {
            return instance;
        }

        public static ShipmentListModel setInstance(
                ShipmentListModel instance) {
            ModelHolder.instance = instance;
            return ModelHolder.instance;
        }

    }

    /**
     * Counts how many additions exceed the remaining quota: max(0, adding count - max(0, usage
     * left)). With 5 adding and 3 left it stores 2. With 8 left, 5 - 8 clips to 0. Before usage is
     * fetched the left value is -1, which clips to 0, so all 5 are counted.
     */
    public static Bundle buildAddShipmentBundle() {
        Bundle args = new Bundle();
        int addingNum = (int) UsageCounter.getAddingCount();
        int shipmentAddedCount = Math.max(0,
                addingNum - Math.max(0,
                        ShipmentListModel.getInstance().getTrackingUsageCount()));
        args.putBoolean("need_show_limit_dialog", FeatureFlags.shouldShowLimitDialog());
        args.putInt("shipment_added_count", shipmentAddedCount);
        args.putInt("adding_num_usage_count", addingNum);
        args.putString("jump_source", "default");
        return args;
    }

    public static ShipmentListModel getInstance() {
        return ModelHolder.getInstance();
    }

    /**
     * Converts the server data and forces the given tracking number onto it. It keeps the row id
     * and added time of any existing local record, so the first-added time is kept. Saving is
     * optional; the record is returned either way.
     */
    public static ShipmentItem buildShipmentRecord(String trackingNumber,
                                                   ShipmentData shipment, boolean saveInDb) {
        ShipmentItem content = ShipmentConverter.toShipmentItem(shipment);
        content.setTrackingId(trackingNumber);
        ShipmentItem localRecord = ShipmentDao.findByTrackingId(trackingNumber);
        if (localRecord != null) {
            content.setRowId(localRecord.getRowId());
            content.setAddedTime(localRecord.getAddedTime());
        }
        if (saveInDb) {
            ShipmentDao.save(content);
        }
        return content;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * 加载一页追踪数据
     */
    public void loadPage(int tag, int pastCursor, ApiObserver.ResultCallback<List<ShipmentItem>> callback) {
        // tag is passed as the status argument of the list request, with pastCursor as the cursor
        // and the pageSize field as the size.
        loadTrackingPage(tag, pastCursor, pageSize, callback);
    }

    /**
     * 更新全部本地的追踪卡片信息
     */
    public void refreshData(TaskCallback doInBackground) {
        // The query runs in a TaskRunner task at priority 25, and the result given to setResult
        // reaches the supplied callback. Nothing here writes the loaded items into sections.
        TaskRunner.create(new Task<List<ShipmentItem>>(
                "ShipmentDetailPresenter-refreshData") {
            @Override
            public void execute() {
                List<ShipmentItem> shipmentItems = ShipmentDao.queryAll();
                setResult(shipmentItems);
            }
        }).callback(doInBackground).priority(25).start();
    }

    public boolean hasCursor() {
        // A new instance starts with both cursors at 0, so this returns true until the setters
        // store -1 in both.
        return pastCursor != -1 || currentCursor != -1;
    }

    /**
     * Passes false in the StatusRequest position that markShipmentRead fills with the item's
     * unread flag. Success ends in applyLocalUpdate, which for this action only reports success.
     */
    public void updateReadStatus(String trackingNumber,
                                 ResultListener<List<ShipmentData>> listener) {
        requestSingleStatus("update-read-status",
                new SingleStatusRequest(new StatusRequest(trackingNumber, false)),
                listener);
    }

    /** 加载追踪数据的第一页 */
    public void loadFirstPage(ApiObserver.ResultCallback<List<ShipmentItem>> callback) {
        // Status 0 and cursor 0 request the first page. FeatureFlags.refresh is called right after
        // the request is subscribed, without waiting for its result.
        loadTrackingPage(0, 0, pageSize, callback);
        FeatureFlags.refresh();
    }

    public void resetInstance() {
        // Replaces the shared instance with a fresh one, so cursors, sections, titles and counters
        // return to defaults on what getInstance returns. This object itself is left unchanged.
        ShipmentListModel.ModelHolder.setInstance(
                new ShipmentListModel());
    }

    public void setShipments(List<CourierEntity> shipments) {
        this.shipments = shipments;
    }

    /**
     * false replaces the list reference. true appends only when both lists are non-empty, so new
     * items appended onto a null or empty sections list are dropped.
     */
    public void setSections(List<TrackingItem> sections,
                            boolean forAppend) {
        if (!forAppend) {
            this.sections = sections;
        } else {
            if (!AppUtils.isCollectionEmpty(this.sections) && !AppUtils.isCollectionEmpty(sections)) {
                this.sections.addAll(sections);
            }
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setCurrentCursor(int currentCursor) {
        this.currentCursor = currentCursor;
    }

    public void setPastCursor(int pastCursor) {
        this.pastCursor = pastCursor;
    }

    public void deleteShipment(String trackingNumber,
                               ResultListener<List<ShipmentData>> listener) {
        // With a listener present, a null number is reported as error 1. The number is wrapped in
        // a one-item list so that deleteShipments takes its single-request path.
        if (trackingNumber == null && listener != null) {
            listener.onError(1);
            return;
        }
        ArrayList<String> numbers = new ArrayList<>();
        numbers.add(trackingNumber);
        deleteShipments(numbers, listener);
    }

    public void markShipmentDelivered(String trackingNumber,
                                      ResultListener<List<ShipmentData>> listener) {
        // Same wrapping as deleteShipment, routed to markShipmentsDelivered and its single
        // update-tracking-status request.
        if (trackingNumber == null && listener != null) {
            listener.onError(1);
            return;
        }
        ArrayList<String> numbers = new ArrayList<>();
        numbers.add(trackingNumber);
        markShipmentsDelivered(numbers, listener);
    }

    public void updateTitle(String trackingNumber, String title,
                            ResultListener<List<ShipmentData>> listener) {
        // Both values are required, and either one null ends with error 1 when a listener exists.
        // The title goes out on a request built from the tracking number alone.
        if (trackingNumber == null || title == null) {
            if (listener != null) {
                listener.onError(1);
            }
            return;
        }
        StatusRequest request = new StatusRequest(trackingNumber);
        request.setTitle(title);
        requestSingleStatus("update-title", new SingleStatusRequest(request),
                listener);
    }

    /**
     * 根据单号批量删除追踪
     *
     * @param ids 源追踪单号
     */
    public void deleteShipments(List<String> ids,
                                ResultListener<List<ShipmentData>> listener) {
        // A null or empty list ends with error 1. One id uses the single delete request; more than
        // one uses the batch delete-multi request.
        if (AppUtils.isCollectionEmpty(ids)) {
            if (listener != null) {
                listener.onError(1);
            }
            return;
        }
        int count = ids.size();
        if (count == 1) {
            String id = ids.get(0);
            requestSingleStatus("delete",
                    new SingleStatusRequest(new StatusRequest(id)), listener);
        } else if (count > 1) {
            requestMultiStatus("delete-multi",
                    new BatchStatusRequest().setIds(ids), listener);
        }
    }

    /**
     * 批量，将追踪状态标记为已送达
     *
     * @param ids 源追踪单号
     */
    public void markShipmentsDelivered(List<String> ids,
                                       ResultListener<List<ShipmentData>> listener) {
        if (AppUtils.isCollectionEmpty(ids)) {
            if (listener != null) {
                listener.onError(1);
            }
            return;
        }
        // Every id is checked before any request, so one null id fails the whole batch with error
        // 1 and nothing is sent.
        for (String trackingNumber : ids) {
            if (trackingNumber == null) {
                if (listener != null) {
                    listener.onError(1);
                }
                return;
            }
        }
        int count = ids.size();
        if (count == 1) {
            String id = ids.get(0);
            // The delivered status is sent as StatusConverter converts it; the batch request below
            // carries only the ids.
            requestSingleStatus("update-tracking-status",
                    new SingleStatusRequest(
                            new StatusRequest(id, StatusConverter.convert("delivered"))),
                    listener);
        } else if (count > 1) {
            requestMultiStatus("update-tracking-status-multi",
                    new BatchStatusRequest().setIds(ids),
                    listener);
        }
    }

    /** 标记为已读 */
    public void updateReadStatusForDb(TrackingContent item) {
        // Wraps one item for the list variant; the initial capacity of 2 does not change the
        // result.
        ArrayList<TrackingContent> readList = new ArrayList<>(2);
        readList.add(item);
        updateReadStatusListInDb(readList);
    }

    /** 标记为已读，以列表的形式注入 */
    public void updateReadStatusListInDb(final List<TrackingContent> readList) {
        // Runs at priority 0 in a TaskRunner with no callback. Items are looked up by tracking
        // number, not tracking id, and only rows already stored are marked read; null and unknown
        // numbers are skipped.
        TaskRunner.create(new Task<Object>(TAG + "-updateShipmentListReadStatusForDb") {
            @Override
            public void execute() {
                for (TrackingContent item : readList) {
                    final String trackingNumber = item.getTrackingNumber();
                    if (trackingNumber == null) {
                        continue;
                    }
                    ShipmentItem shipment = ShipmentDao.findByTrackingNumber(trackingNumber);
                    if (shipment != null) {
                        shipment.setUnread(false);
                        ShipmentDao.save(shipment);
                    }
                }
            }
        }).priority(0).start();
    }

    /**
     * 更新追踪的阅读状态为已读
     *
     * @param item 被标记为已读的追踪
     */
    public void markShipmentRead(TrackingContent item) {
        // Marks the item read locally first, then the first cached section item with the same id,
        // then tells the server. The request has no listener, so its success or failure has no
        // effect here.
        if (item == null) {
            return;
        }
        item.setUnread(false);
        String trackingNumber = item.getTrackingId();
        if (trackingNumber == null) {
            return;
        }

        List<TrackingItem> trackingList = ShipmentListModel.getInstance().getSections();
        if (!AppUtils.isCollectionEmpty(trackingList)) {
            for (TrackingItem trackingItem : trackingList) {
                if (trackingItem == null) {
                    continue;
                }
                TrackingContent cacheItem = trackingItem.t;
                if (cacheItem == null) {
                    continue;
                }
                if (TextUtils.equals(trackingNumber, cacheItem.getTrackingId())) {
                    cacheItem.setUnread(false);
                    break;
                }
            }
        }

        // The unread flag is read after the setUnread(false) call above, so the request carries
        // the item's flag as it stands after that call.
        requestSingleStatus("update-read-status",
                new SingleStatusRequest(new StatusRequest(
                        trackingNumber, item.isUnread())),
                null);
    }

    /**
     * Subscribes the usage request to the observer that stores the remaining count.
     */
    public void fetchUsage(ApiObserver.ResultCallback<AtomicInteger> callback) {
        fetchUsageObservable().subscribe(createUsageObserver(callback));
    }

    /**
     * 删除空的section
     */
    public void removeEmptyHeaders() {
        // Each call rescans the list, so removing the current header first does not shift the
        // index that the past pass finds.
        removeEmptyHeader(true);
        removeEmptyHeader(false);
    }

    /**
     * Finds the header item whose text is current or past, and removes it when no content item
     * belongs to that group, judged by isCurrent. Example: with sections [current header, past
     * header, past item], true removes index 0, while with false the past item keeps its header.
     */
    public void removeEmptyHeader(boolean isCurrentHeader) {
        if (AppUtils.isCollectionEmpty(sections)) {
            return;
        }
        boolean showHeader = false;
        int headerIndex = -1;
        for (int i = 0; i < sections.size(); i++) {
            TrackingItem item = sections.get(i);
            if (item == null) {
                continue;
            }
            if (item.isHeader
                    && TextUtils.equals(item.header, isCurrentHeader ?
                    "current" : "past")) {
                // If the key appears on more than one header, the last index found is kept, and
                // only that header is removed.
                headerIndex = i;
                continue;
            }
            TrackingContent shipment = item.t;
            if (shipment == null) {
                continue;
            }
            if (isCurrentHeader == shipment.isCurrent()) {
                showHeader = true;
            }
        }
        int sectionSize = sections.size();
        // sectionSize > headerIndex holds whenever a header was found, since the index came from
        // this same list.
        if (!showHeader && headerIndex != -1 && sectionSize > headerIndex) {
            sections.remove(headerIndex);
        }
    }

    public void resetPendingRequests() {
        pendingRequests.set(0);
    }

    /**
     * Lowers the remaining count locally with no server call; starting from the unfetched -1 it
     * gives -2.
     */
    public void decrementTrackingUsageLeft() {
        trackingUsageLeft.decrementAndGet();
    }

    public void decrementPendingRequests() {
        pendingRequests.decrementAndGet();
    }

    public List<CourierEntity> getShipments() {
        return shipments;
    }

    /**
     * Looks up the drawable resource for the courier code on first use and caches it. A null
     * drawable is not cached, so a missing icon is looked up again on every call.
     */
    public Drawable getCarrierIcon(String courierCode) {
        if (drawableCache == null) {
            drawableCache = new HashMap<>(8);
        }
        Drawable drawable = drawableCache.get(courierCode);
        if (drawable == null) {
            int icon = CarrierIconUtils.getIconRes(courierCode);
            drawable = AppUtils.getDrawableRes(icon);
            if (drawable != null) {
                drawableCache.put(courierCode, drawable);
            }
        }
        return drawable;
    }

    public List<TrackingItem> getSections() {
        return sections;
    }

    /**
     * 获取可用追踪剩余额度
     */
    public int getTrackingUsageCount() {
        // Returns -1 on a new instance until fetchUsage has succeeded once.
        return trackingUsageLeft.get();
    }

    public String getCurrentTitle() {
        if (currentTitle == null) {
            // Loaded once and kept; a title stored directly in the field is returned as it is.
            currentTitle = AppUtils.getStringRes(R.string.shipment_list_item_current_title);
        }
        return currentTitle;
    }

    public int getCurrentCursor() {
        return currentCursor;
    }

    public int getPastCursor() {
        return pastCursor;
    }

    public String getPastTitle() {
        if (pastTitle == null) {
            pastTitle = AppUtils.getStringRes(R.string.shipment_list_item_past_title);
        }
        return pastTitle;
    }

    private void loadTrackingPage(final int status, final int cursor, int pageSize,
                                  ApiObserver.ResultCallback<List<ShipmentItem>> callback) {
        // TrackingListObserver handles the response and receives the callback together with this
        // request's status and cursor.
        ApiClient.getInstance().getShipmentService().getTrackingList(status, cursor, pageSize)
                .subscribeOn(SchedulerUtils.io())
                .observeOn(SchedulerUtils.main())
                .subscribe(new TrackingListObserver(callback, status, cursor));
    }

    public int getPendingRequests() {
        return pendingRequests.get();
    }

    /**
     * Subscribes on the IO scheduler and observes on the Android main-thread scheduler. It is
     * returned unsubscribed, and fetchUsage pairs it with createUsageObserver.
     */
    public Observable<ApiResponse<UsageData>> fetchUsageObservable() {
        return ApiClient.getInstance().getShipmentService().getUsage()
                .subscribeOn(SchedulerUtils.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Stores the current-month remaining count from the usage response in trackingUsageLeft. It
     * hands the callback that same AtomicInteger, so later decrements are visible to whoever holds
     * it. Missing data or a missing tracking usage object calls onFail, which reports onFailure.
     */
    public io.reactivex.Observer<ApiResponse<UsageData>> createUsageObserver(ApiObserver.ResultCallback<AtomicInteger> callback) {
        return new ApiObserver<ApiResponse<UsageData>>() {
            @Override
            public boolean handleErrorEvent(int i, ErrorData errorData, Throwable throwable) {
                // Returns true here, while the status request observers return false.
                return true;
            }

            @Override
            public void onFail() {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull ApiResponse<UsageData> usageDataApiResponse) {
                UsageData body = usageDataApiResponse.data;
                if (body == null) {
                    onFail();
                    return;
                }
                UsageData.ShipmentUsageData usageTracking = body.getTrackingUsage();
                if (usageTracking == null) {
                    onFail();
                    return;
                }
                ShipmentListModel.this.trackingUsageLeft.set(usageTracking.getCurrentMouthLeft());
                if (callback != null) {
                    callback.onResult(ShipmentListModel.this.trackingUsageLeft);
                }
            }
        };
    }

    /**
     * Paired with decrementPendingRequests; resetPendingRequests sets the counter back to 0.
     */
    public void incrementPendingRequests() {
        pendingRequests.incrementAndGet();
    }
}
