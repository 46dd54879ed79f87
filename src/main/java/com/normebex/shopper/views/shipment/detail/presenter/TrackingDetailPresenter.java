/*
 * Drives a shipment tracking detail screen: it loads a tracked feed from the local store and from
 * the network, turns the returned tracking item into header, checkpoint, order and banner data for
 * the view, and sends analytics events for the user's clicks and impressions. loadData picks one
 * of three entry paths by jump source: an order import from a checkout web page, a shared-detail
 * load by stored id, or a local-then-remote feed load that may be followed by a flush and a
 * refetch. trackingItem and detailHeader are the shared state that most getters read, and
 * bindTrackingItem rewrites both on every load. Disposables for the flush, translate and
 * show-original requests sit in fields so that a new load, or onDestroy, can cancel the one before
 * it. EventBus registration in onCreate and unregistration in onDestroy bracket the event
 * handlers.
 */
package com.normebex.shopper.views.shipment.detail.presenter;

import app.util2.ViewUtils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.account.state.EmailSyncManager;
import app.email.auth.token.AnonymousTokenLoader;
import app.tracking.TrackingStatusMap;
import app.core2.AppUtils;
import app.log.Logger;
import app.action.TaskExecutors;
import app.task.BackgroundTask;
import app.task.TaskBuilder;
import app.util2.DateUtils;
import app.util.strings.StringUtils;
import app.util2.ThreadUtils;
import app.locale.LocaleUtils;
import app.rx.dispose.AutoDisposeTransformer;
import app.rx.dispose.AutoDisposeObserver;
import app.shipment.AppUtilsKt;
import app.analytics.EventTracker;
import app.analytics.EventPayloadSource;
import app.lifecycle3.ErrorMapper;
import app.lifecycle3.OneTimeEvent;
import app.courier.model.CourierBean;
import app.courier.model.DbHelper;
import app.courier.model.OrderBean;
import app.courier.model.TrackingTag;
import app.shipping.settings.Preference;
import app.shipping.entity.TrackingItem;
import app.tracking.model.Trackable;
import app.tracking.model.AddressInfo;
import app.tracking.store.TrackingStore;
import app.shipping.bean.AdditionalFieldsBean;
import app.shipping.bean.TrackingV2;
import app.shipping.bean.TransitTime;
import com.normebex.framework.event.HomeCloseEvent;
import com.normebex.framework.event.CopyEvent;
import app.model.TrackingRequest;
import com.normebex.framework.event.TrackingDetailCloseEvent;
import com.normebex.framework.event.TrackingUpdateEvent;
import app.model.event.IssueReportedEvent;
import app.net.observer.CallbackHelper;
import app.net.observer.BaseRepoObserver;
import app.net.observer.TrackingService;
import app.http.retrofit.result.NetworkResult;
import app.shipment.detail.adapter.BrandEntity;
import app.shipment.detail.adapter.CheckPointEntity;
import app.shipment.detail.adapter.TrackingDetailItem;
import app.tracking.category.TrackingCategory;
import app.shipment.detail.presenter.HideNotifyBannerRunnable;
import app.tracking.detail.presenter.RetryCheckFunction;
import app.tracking.detail.presenter.HideLoadingRunnable;
import app.tracking.detail.presenter.NoConnectionErrorRunnable;
import app.tracking.detail.presenter.PresenterCompletableTask;
import app.tracking.detail.presenter.ViewRefreshRunnable;
import app.tracking.detail.presenter.DebugLogCallable;
import app.tracking.detail.presenter.RetryErrorFunction;
import app.tracking.detail.presenter.RetryOnErrorFunction;
import app.tracking.detail.presenter.ShowDetailRunnable;
import app.tracking.detail.presenter.CopyClipboardTask;
import app.tracking.detail.presenter.PresenterRefreshTask;
import app.tracking.detail.presenter.ConfigFieldFunction;
import app.tracking.detail.presenter.StatusFieldMapper;
import app.tracking.detail.presenter.UtmCheckFunction;
import app.tracking.detail.presenter.ConditionalRefreshAction;
import app.tracking.detail.presenter.CourierSuggestionCallback;
import app.tracking.detail.presenter.FetchDetailFunction;
import app.tracking.detail.presenter.HideLoadingErrorConsumer;
import app.tracking.detail.presenter.NoConnectionTask;
import app.tracking.detail.presenter.ApplyDetailFunction;
import app.tracking.detail.presenter.PostEventFunction;
import app.tracking.detail.presenter.MarkUnreadFunction;
import app.tracking.detail.presenter.DetailSubscriber;
import app.tracking.detail.presenter.DetailSubscriptionHolder;
import app.tracking.detail.presenter.PresenterSubscriber;
import app.tracking.detail.presenter.FeedDetailReviewCallback;
import app.tracking.detail.presenter.DetailLoader;
import app.tracking.detail.presenter.DetailCallback;
import app.tracking.detail.presenter.ReviewCallback;
import app.tracking.detail.presenter.RenderStateRunnable;
import app.feed.detail.FeedMapper;
import app.tracking.detail.presenter.ProgressShowConsumer;
import app.tracking.detail.presenter.HideProgressBarAction;
import app.tracking.detail.presenter.HideProgressBarOnFinishAction;
import app.tracking.detail.presenter.HideProgressBarOnErrorAction;
import app.tracking.detail.presenter.ProgressRefreshConsumer;
import app.tracking.detail.presenter.TagProgressRefreshConsumer;
import app.tracking.detail.feed.subscriber.FeedDetailObserver;
import app.shipment.detail.presenter.ShowNotifyBannerRunnable;
import app.shipment.detail.source.FlushResultFunction;
import app.shipment.detail.source.LocalFeedCallable;
import app.shipment.detail.state.CourierInfo;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;
import app.shipment.detail.source.entity.HeaderBuilder;
import app.shipment.detail.state.ShareInfo;
import app.shipment.detail.state.TrackingDetailItems;
import app.shipment.detail.view.TrackingDetailView;
import app.shipment.list.EmailSyncDataEntity;
import app.shipment.list.OrderEntity;
import app.shipment.list.ItemData;
import app.shipment.list.ShipmentItemEntity;
import app.shipment.list.TransitAddressMergeEntity;
import app.model.tracking.ShipmentStatusGroup;
import app.feed.list.state.FeedListRepository;
import app.shipment.transit.TransitTimeHelper;
import app.activity.util.ShipmentHelper;

import app.util.helper.AppHelper;

import com.normebex.framework.greendao.beans.dao.DaoSession;
import com.normebex.framework.greendao.beans.dao.TrackingExtraInfoBeanDao;
import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.params.feed.FeedImportParam;
import com.normebex.framework.http.params.tracking.FlushParams;
import com.normebex.framework.http.params.tracking.UpdateMultiFeedParam;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.feedback.entity.FeedbackEntity;
import com.normebex.shopper.views.shipment.adapter.AdditionalFieldsEntity;
import com.normebex.shopper.views.shipment.adapter.ReviewEntity;
import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity;
import com.normebex.shopper.views.shipment.detail.contract.ITrackingDetailContract;
import com.normebex.shopper.views.shipment.detail.model.TrackingAddArgs;
import com.google.mlkit.nl.languageid.IdentifiedLanguage;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import androidx.lifecycle.Lifecycle;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.DaoException;

import retrofit2.HttpException;

public class TrackingDetailPresenter extends ITrackingDetailContract.AbsTrackingDetailPresenter {
    /**
     * Feed id taken from the arguments; getFeedId falls back to it while trackingItem is null or
     * carries an empty id, and reloadWithFeedId overwrites it.
     */
    public String feedIdArg;
    /**
     * Fallback for getTrackingId when the loaded item gives an empty tracking id; it stays null if
     * the bundle had no "tracking_id".
     */
    public String trackingIdArg;
    /**
     * Fallback for getTrackingStatus while no item, or an item without a last checkpoint status,
     * is loaded.
     */
    public String trackingStateArg;
    /**
     * The whole argument bundle, kept because loadData's order-import and shared-detail branches
     * read further keys from it after initArguments.
     */
    public Bundle arguments;
    /**
     * Compared with "default" and "detail_by_order_h5" to choose the load path, whether a flush
     * follows, the category and the analytics page source; initArguments sets it to "" when the
     * key is absent.
     */
    public String jumpSource;
    /**
     * UTM data from the arguments; the order-import branch reads it again from the bundle and
     * passes it into the import request.
     */
    public Uri utmParams;
    /**
     * Built from the item's share row in bindTrackingItem, null when that row is missing, and
     * cleared for items of tracking type ordinal 2.
     */
    public ShareInfo shareInfo;
    // Whether the current item may be shared; read by the view through canShare().
    public boolean shareable;
    /**
     * Disposed by cancelFlushAndInterval, which loadFeedDetail, translate, showOriginal and
     * onDestroy call before anything else.
     */
    public Disposable flushDisposable;
    /**
     * Header rebuilt from the item by bindTrackingItem; review, shop logo, transit and
     * notify-banner code read it, and it is null before the first bind or when the builder returns
     * null.
     */
    public ShipmentDetailHeaderEntity detailHeader;
    public Disposable statusDisposable;
    /**
     * Disposed, when still live, by cancelTranslateAndOriginal at the start of each loadFeedDetail
     * and in onDestroy.
     */
    public Disposable translateDisposable;
    /**
     * Per-visit id: a new random UUID on each ON_START and null after onDestroy; analytics and
     * feedback send it, with "" in place of null.
     */
    public String sid;
    /**
     * Set from the show-original request's onSubscribe so that the next loadFeedDetail or
     * onDestroy can dispose that request.
     */
    public Disposable originalDisposable;
    /**
     * Built in bindTrackingItem only when status, address and provider are all non-empty; the
     * grant handlers switch its status to "message" so the original email can then be opened.
     */
    public EmailSyncDataEntity emailSyncData;
    /**
     * The item currently shown; getFeedId, getTrackingId, getTrackingStatus and the other getters
     * derive their values from it first.
     */
    public TrackingItem trackingItem;
    /**
     * True after loadData or refreshTracking until the view calls clearRefreshRequested; the view
     * reads it through isRefreshRequested.
     */
    public boolean refreshRequested = false;
    /**
     * Cached by bindTrackingItem; getFirstCheckpointTimestamp recomputes from trackingItem instead
     * of reading this field.
     */
    public long firstCheckpointTimestamp = 0L;
    /**
     * Wraps the bundle's force-retry flag; the flush step consumes it once, and a true value there
     * replaces the flush with fetchDetailObservable's retrying fetch.
     */
    public OneTimeEvent<Boolean> forceRetryUpdate = null;
    /**
     * Each entry that is non-null and not yet disposed is disposed by cancelDisposables during
     * onDestroy.
     */
    public final List<Disposable> disposables = new ArrayList<>();
    /**
     * When true, detail requests pass the current locale's language tag; translate sets it and
     * showOriginal clears it.
     */
    public boolean translated = false;
    /**
     * Records that the user has switched between translated and original text; reloadWithFeedId
     * resets it, and it is passed on to language identification and to the translate row builder.
     */
    public boolean translationToggled = false;
    /**
     * Set by setReviewEnabled and returned by isReviewAllowed.
     */
    public boolean reviewEnabled = false;
    /**
     * ML Kit language-identification client used to tag checkpoint text before translate rows are
     * built.
     */
    public final LanguageIdentifier languageIdentifier = LanguageIdentification.getClient();

    /**
     * Adds the language identifier as an observer so the client follows the view's lifecycle; a
     * view that returns no lifecycle skips this.
     */
    public TrackingDetailPresenter(TrackingDetailView detailView) {
        super(detailView);
        Lifecycle lifecycle = detailView.getLifecycle();
        if (lifecycle != null) {
            lifecycle.addObserver(languageIdentifier);
        }
    }

    /**
     * Re-binds an item with the presenter's current translation flags, so a refresh keeps
     * whichever text mode the user last picked.
     */
    public static void bindWithCurrentMode(TrackingDetailPresenter presenter, TrackingItem item) {
        presenter.bindTrackingItem(item, presenter.translated, presenter.translationToggled);
    }

    /**
     * False until an item with a non-empty tracking number is loaded; the feed id and arguments
     * play no part.
     */
    @Override
    public boolean hasTrackingNumber() {
        return !TextUtils.isEmpty(ShipmentHelper.getTrackingNumberOrEmpty(trackingItem));
    }

    @Override
    public void loadData() {
        // Marked before branching so the view sees a requested refresh even when a branch below
        // ends at once.
        refreshRequested = true;
        // Order-import path: the screen was opened from a checkout thank-you page, so the feed is
        // created from order parameters instead of being loaded by feed id.
        if (TextUtils.equals(jumpSource, "detail_by_order_h5")) {
            Bundle args = arguments;
            if (args == null) {
                view.onLoadFinished(false);
            } else {
                String organizationId = args.getString("organization_id", "");
                String appKey = arguments.getString("app_key", "");
                String orderId = arguments.getString("order_id", "");
                String orderNumber = arguments.getString("order_num", "");
                String shopOrigin = arguments.getString("shop_origin", "");
                String platform = arguments.getString("platform", "");
                String orderSid = arguments.getString("sid", "");
                utmParams = (Uri) arguments.getParcelable("utm_params");
                // All six values must be non-empty; the order sid may be "" and the UTM data may
                // be null. For example, a bundle without "shop_origin" finishes the load as failed
                // and sends no request.
                if (!ViewUtils.allNotEmpty(orderId, appKey, organizationId, platform, orderNumber, shopOrigin)) {
                    view.onLoadFinished(false);
                } else {
                    FeedImportParam param = FeedImportParam.Companion.buildFeedImportParamForCommerceParams(organizationId,
                            platform, appKey, orderId, orderSid, orderNumber, shopOrigin, utmParams);
                    // The import runs on the IO scheduler and is observed on the default
                    // scheduler; PostEventFunction and then UtmCheckFunction, which holds the
                    // import parameters, map its result.
                    Observable importRequest = TrackingService.getInstance().getNotificationApi().importFeed(param)
                            .subscribeOn(TaskExecutors.getIoScheduler()).observeOn(TaskExecutors.getDefaultScheduler())
                            .map(PostEventFunction.INSTANCE).map(new UtmCheckFunction(this, param));
                    // The progress view shows on subscribe and hides when the chain ends in any
                    // way, and autoDispose ties the chain to the view's lifecycle.
                    Observable boundRequest = Observable.wrap(importRequest).doOnSubscribe(new ProgressShowConsumer(this))
                            .doFinally(new HideProgressBarAction(this)).lift(view.autoDispose());
                    ReviewCallback callback = new ReviewCallback(this);
                    // The chain is handed over unsubscribed; the anonymous token loader subscribes
                    // it, with the review callback wrapped inside FeedDetailReviewCallback.
                    AnonymousTokenLoader.Holder.instance.fetchToken(boundRequest, new FeedDetailReviewCallback(this, callback));
                }
            }
            return;
        }
        // Shared-detail path: the stored detail is read by "mongo_id"; with no bundle or an empty
        // id nothing is requested, no progress shows and the method returns.
        if (view.isSharedDetail()) {
            Bundle args = arguments;
            if (args != null) {
                String mongoId = args.getString("mongo_id");
                if (!TextUtils.isEmpty(mongoId)) {
                    DetailLoader loader = new DetailLoader(mongoId);
                    Observable localRequest = Observable.create(loader).subscribeOn(TaskExecutors.getDefaultScheduler())
                            .lift(view.autoDispose());
                    // Progress shows on subscribe and hides on finish, and results reach
                    // DetailSubscriber on the Android main thread.
                    Observable.wrap(localRequest).doOnSubscribe(new ProgressShowConsumer(this)).doFinally(new HideProgressBarOnFinishAction(this))
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DetailSubscriber(this));
                }
            }
            return;
        }
        // The local feed is read first and synchronously, so getFeedId() and trackingItem are set
        // before the remote request. The flush after loading is skipped for the "default" jump
        // source.
        loadLocalFeed(true);
        loadFeedDetail(!isDefaultJumpSource());
    }

    @Override
    public void markAsDelivered(String targetFeedId) {
        ArrayList<String> list = new ArrayList<>();
        list.add(targetFeedId);
        FeedListRepository repository = FeedListRepository.Companion.getInstance();
        Objects.requireNonNull(repository);
        Observable request = repository.updateMultiFeeds("mark-as-delivered-multi", new UpdateMultiFeedParam(list))
                .lift(view.autoDispose());
        // The progress consumer receives the target id on subscribe, and the hide action runs in
        // doFinally, so it follows both success and error.
        Observable.wrap(request).doOnSubscribe(new TagProgressRefreshConsumer(this, targetFeedId))
                .doFinally(new HideProgressBarOnErrorAction(this)).subscribe(new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onError(Throwable error) {
                // A null error produces no toast; any other error is unwrapped and mapped to an
                // app error that is shown as a toast.
                Meta meta = null;
                NetworkResult apiError = null;
                if (error != null) {
                    Throwable cause = ErrorMapper.unwrapError(error);
                    // The code stays -1 and meta stays null unless the unwrapped cause is an HttpException.
                    int code = -1;
                    if (cause instanceof HttpException) {
                        HttpException httpException = (HttpException) cause;
                        meta = ErrorMapper.extractMeta(httpException);
                        code = httpException.code();
                    }
                    apiError = ErrorMapper.toAppError(cause, meta, code);
                }
                if (apiError != null) {
                    AppUtilsKt.showErrorToast(apiError);
                }
            }

            @Override
            public void onNext(Object result) {
                // The result is a kotlin Pair; only its first member, the list of accepted ids, is
                // read.
                List successIds = (List) ((kotlin.Pair) result).getFirst();
                if (successIds.contains(targetFeedId)) {
                    TrackingDetailPresenter.this.view.onMarkedDelivered();
                } else {
                    // A target id missing from the accepted list is turned into a RuntimeException
                    // so the same mapping and toast path as onError applies; it is never an
                    // HttpException, so the code stays -1 and meta stays null.
                    RuntimeException error = new RuntimeException("Mark Delivered error, tracking id:" + successIds);
                    Meta meta = null;
                    Throwable cause = ErrorMapper.unwrapError(error);
                    int code = -1;
                    if (cause instanceof HttpException) {
                        HttpException httpException = (HttpException) cause;
                        meta = ErrorMapper.extractMeta(httpException);
                        code = httpException.code();
                    }
                    AppUtilsKt.showErrorToast(ErrorMapper.toAppError(cause, meta, code));
                }
            }

            @Override
            public void onComplete() {}
        });
    }

    @Override
    public boolean isJoyfulTracking() {
        // A shipment in the PAST category is never joyful; otherwise, including when no header is
        // bound, the answer comes from the tracking status, which falls back to trackingStateArg.
        ShipmentDetailHeaderEntity detailHeader = this.detailHeader;
        if (detailHeader != null) {
            ShipmentItemEntity shipment = detailHeader.shipmentItemEntity;
            if (shipment == null ? false : shipment.getCateType() == ShipmentStatusGroup.PAST) {
                return false;
            }
        }
        return TransitTimeHelper.INSTANCE.isJoyfulStatus(getTrackingStatus());
    }

    @Override
    public void onViewOriginalEmailReAuth() {
        EmailSyncDataEntity emailSyncData = this.emailSyncData;
        if (emailSyncData == null) {
            Logger.logKVpairsW("onViewOriginalEmailReAuth emailSyncDataEntity is null");
            return;
        }
        String status = emailSyncData.getEmailStatus();
        String email = emailSyncData.getEmailAddress();
        String provider = emailSyncData.getEmailPlatform();
        if (!TextUtils.equals(status, "message") && !TextUtils.equals(status, "switch_off")) {
            if (TextUtils.equals(status, "unbind")) {
                EmailSyncManager manager = EmailSyncManager.SingletonHolder.INSTANCE;
                if (manager.isGmail(provider)) {
                    this.view.onEmailGrantNeeded(email, provider, manager.gmailScopes);
                } else if (manager.isOutlook(provider)) {
                    this.view.onEmailPermissionNeeded(email, provider, manager.outlookScopes);
                } else {
                    this.view.showUpdateAppTip();
                }
            }
            return;
        }
        this.view.openOriginalEmail(getFeedId(), email, provider);
    }

    @Override
    public void refreshTracking() {
        // Reloads the detail without the follow-up flush, unlike reloadWithFeedId and update
        // events.
        refreshRequested = true;
        loadFeedDetail(false);
    }

    @Override
    public void onEmailGranted() {
        // Marks the mailbox as usable so a later onViewOriginalEmailReAuth opens the email instead
        // of asking for consent again.
        EmailSyncDataEntity emailSyncData = this.emailSyncData;
        if (emailSyncData != null) {
            emailSyncData.setEmailStatus("message");
        }
    }

    @Override
    public void reloadWithFeedId(String feedId) {
        // getFeedId still returns a non-empty id from the current trackingItem before this
        // argument, and the toggle reset means the next bind treats the text as never switched.
        this.feedIdArg = feedId;
        translationToggled = false;
        loadFeedDetail(true);
    }

    @Override
    public void onTransitTimeContactClick(int deliveryDays, int maxTransitDays) {
        EventTracker.INSTANCE.trackElementClick("shipment_detail_transit_time_contact_click", buildTransitTimeParams(deliveryDays, maxTransitDays));
    }

    @Override
    public void onTransitAddressClick(int maxTransitDays, TransitAddressEntity origin, TransitAddressEntity destination) {
        EventTracker.INSTANCE.trackElementClick("tracking_detail_transit_address", buildTransitAddressParams(maxTransitDays, origin, destination));
    }

    @Override
    public void trackTransitImpression() {
        // FeedMapper derives the origin and destination pair from the header; when it returns null
        // no impression is sent.
        ShipmentDetailHeaderEntity detailHeader = this.detailHeader;
        TransitAddressMergeEntity addresses = FeedMapper.INSTANCE.toTransitSpan(detailHeader);
        if (addresses != null) {
            int maxTransitDays = 0;
            if (detailHeader != null) {
                maxTransitDays = detailHeader.getTransitTime();
            }
            TransitAddressEntity origin = addresses.getOriginAddressEntity();
            TransitAddressEntity destination = addresses.getDestinationAddressEntity();
            EventTracker tracker = EventTracker.INSTANCE;
            tracker.trackImpression("tracking_detail_transit_address", buildTransitAddressParams(maxTransitDays, origin, destination));
            // maxTransitDays can only be above 0 when detailHeader is non-null, so reading
            // detailHeader.deliveryTime here is covered by that check.
            if (maxTransitDays > 0) {
                // Both events use the same address pair, and the transit-time event also carries
                // the header's delivery time.
                tracker.trackImpression("shipment_detail_transit_time_impr", buildTransitTimeParams(detailHeader.deliveryTime, maxTransitDays));
            }
        }
    }

    @Override
    public void trackDetailClick(String event) {
        // The map carries the feed id, tracking id, tracking status and order status, each
        // resolved through the argument fallbacks.
        EventTracker.INSTANCE.trackClick(event, ShipmentHelper.buildTrackingMap(getFeedId(), getTrackingId(), getTrackingStatus(), getOrderStatus()));
    }

    @Override
    public void reportPickupAddressClick(String trackingNumber) {
        // The tracking number passed in takes the place of the tracking id in the standard map.
        EventTracker.INSTANCE.trackClick("shipment_detail_pickup_address_click", ShipmentHelper.buildTrackingMap(getFeedId(), trackingNumber, getTrackingStatus(), getOrderStatus()));
    }

    @Override
    public void onTransitTimeQuestionClick(int deliveryDays, int maxTransitDays) {
        EventTracker.INSTANCE.trackElementClick("shipment_detail_transit_time_quesion_click", buildTransitTimeParams(deliveryDays, maxTransitDays));
    }

    @Override
    public void onReviewClick() {
        // The delivered date is read from the header through ConfigFieldFunction and then
        // StatusFieldMapper; a null header or a null step gives "".
        if (getReviewInfo() != null) {
            String deliveredAt = (String) Optional.ofNullable(detailHeader).map(ConfigFieldFunction.instance)
                    .map(StatusFieldMapper.instance).orElse("");
            String feedId = getFeedId();
            String trackingId = getTrackingId();
            ReviewEntity entity = getReviewInfo();
            HashMap<String, Object> map = ShipmentHelper.buildReviewPageMap(feedId, trackingId);
            // A rated review sends its rating; an unrated one with a delivered date sends the
            // negated day count instead. For example, a getDaysSince result of -3.0 is sent as 3.
            if (entity.hasRating()) {
                map.put("rating", entity.getRating());
            } else if (!TextUtils.isEmpty(deliveredAt)) {
                map.put("days_since_delivered", (int) -DateUtils.getDaysSince(deliveredAt));
            }
            // The event name tells viewing an existing review apart from rating a new one.
            if (getReviewInfo().hasRating()) {
                EventTracker.INSTANCE.trackClick("tracking_detail_view_review_click", map);
            } else {
                EventTracker.INSTANCE.trackClick("tracking_detail_rate_review_click", map);
            }
        }
    }

    @Override
    public void onShopLogoClick() {
        // detailHeader is dereferenced directly, so this must only be called once a header is
        // bound; the impression variant below checks for null.
        ShipmentDetailHeaderEntity detailHeader = this.detailHeader;
        OrderEntity order = detailHeader.orderEntity;
        BrandEntity brand = detailHeader.brandEntity;
        HashMap<String, Object> map = ShipmentHelper.buildFeedShopParams(getFeedId(), order, brand);
        EventTracker.INSTANCE.trackClick("shipment_detail_shop_logo_click", map);
    }

    @Override
    public void onShopLogoImpression() {
        ShipmentDetailHeaderEntity detailHeader = this.detailHeader;
        // With no header both order and brand are null, and the shop params are built from the
        // feed id alone.
        OrderEntity order = detailHeader != null ? detailHeader.orderEntity : null;
        BrandEntity brand = detailHeader != null ? detailHeader.brandEntity : null;
        HashMap<String, Object> map = ShipmentHelper.buildFeedShopParams(getFeedId(), order, brand);
        EventTracker.INSTANCE.trackImpression("shipment_detail_shop_logo_impr", map);
    }

    @Override
    public void onTransitAddressImpression(int maxTransitDays, TransitAddressEntity origin, TransitAddressEntity destination) {
        EventTracker.INSTANCE.trackImpression("tracking_detail_transit_address", buildTransitAddressParams(maxTransitDays, origin, destination));
    }

    @Override
    public void onTransitTimeImpression(int deliveryDays, int maxTransitDays) {
        EventTracker.INSTANCE.trackImpression("shipment_detail_transit_time_impr", buildTransitTimeParams(deliveryDays, maxTransitDays));
    }

    /**
     * Lets the view drop the refresh flag that loadData and refreshTracking raise.
     */
    @Override
    public void clearRefreshRequested() {
        refreshRequested = false;
    }

    @Override
    public void setReviewRating(int rating) {
        // Replaces the review with a rated one holding the given score; the change is lost if no
        // header or shipment is bound, and is overwritten by the next bind.
        ShipmentDetailHeaderEntity detailHeader = this.detailHeader;
        if (detailHeader != null) {
            ShipmentItemEntity shipment = detailHeader.shipmentItemEntity;
            if (shipment != null) {
                shipment.setReviewEntity(new ReviewEntity(true, Integer.valueOf(rating), null, null));
            }
        }
    }

    @Override
    public void setReviewEnabled(boolean reviewEnabled) {
        this.reviewEnabled = reviewEnabled;
    }

    @Override
    public void showOriginal() {
        // Flags are set before the network check, so even when offline the next bind and reload
        // keep original text.
        translationToggled = true;
        translated = false;
        cancelFlushAndInterval();
        if (!AppHelper.isNetworkConnected()) {
            // Offline: the no-connection task runs after 200 ms and no request is made.
            ThreadUtils.postDelayed(new NoConnectionTask(this), 200L);
            return;
        }
        BaseRepoObserver.Listener callback = new HideContext(this) {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Kept so that cancelTranslateAndOriginal can stop this request on the next load
                // or on onDestroy.
                TrackingDetailPresenter.this.originalDisposable = disposable;
            }

            @Override
            public void onComplete() {
                ThreadUtils.postDelayed(new ViewRefreshRunnable(this), 200L);
            }

            @Override
            public void onSuccessData(Object data) {
                TrackingItem item = (TrackingItem) data;
                // Binds with translated false and toggled true, the same flags set at the top.
                TrackingDetailPresenter.this.bindTrackingItem(item, false, true);
            }

            @Override
            public boolean onCustomError(int code, String message) {
                return false;
            }
        };
        // Uses requestFeedDetail, which never sends a language tag and maps the result through
        // MarkUnreadFunction.
        requestFeedDetail().subscribe(new FeedDetailObserver(callback));
    }

    @Override
    public void reportPageView(EventPayloadSource event) {
        EventTracker tracker = EventTracker.INSTANCE;
        String feedId = getFeedId();
        String trackingId = getTrackingId();
        String jumpSource = this.jumpSource;
        String trackingStatus = getTrackingStatus();
        String orderStatus = getOrderStatus();
        HashMap<String, Object> map = new HashMap<>();
        // Stays "" for a null jump source or one not in the switch, so the event always has a
        // page_source key.
        String pageSource = "";
        map.put("feed_id", ViewUtils.defaultIfEmpty(feedId, ""));
        map.put("tracking_id", ViewUtils.defaultIfEmpty(trackingId, ""));
        if (jumpSource != null) {
            switch (jumpSource) {
                case "JUMP_FROM_ADD":
                    pageSource = "add_shipment_page";
                    break;
                case "JUMP_FROM_WIDGET":
                    pageSource = "widget";
                    break;
                case "JUMP_FROM_LIST":
                    pageSource = "click";
                    break;
                case "JUMP_FROM_PUSH":
                    pageSource = "notification";
                    break;
                case "detail_by_order_h5":
                    pageSource = "thank_you_page";
                    break;
                case "default":
                    pageSource = "h5";
                    break;
                default:
                    break;
            }
        }
        map.put("page_source", pageSource);
        // Raw status strings are converted through TrackingStatusMap before they are sent.
        map.put("tracking_status", TrackingStatusMap.getTrackingTag(trackingStatus));
        map.put("order_status", TrackingStatusMap.getOrderStatus(orderStatus));
        tracker.enterPage(event, null, map);
    }

    @Override
    public void onReportClick() {
        HashMap<String, Object> map = ShipmentHelper.buildTrackingMap(getFeedId(), getTrackingId(), getTrackingStatus(), getOrderStatus());
        // Adds the visit id to the standard tracking map; a null sid is sent as "".
        map.put("sid", ViewUtils.defaultIfEmpty(sid, ""));
        EventTracker.INSTANCE.trackClick("report_button", map);
    }

    @Override
    public void translate() {
        // Sets the flags and cancels any flush before requesting, so a pending flush cannot rebind
        // untranslated data after this request.
        translationToggled = true;
        translated = true;
        cancelFlushAndInterval();
        DetailCallback callback = new DetailCallback(this);
        String feedId = getFeedId();
        String languageTag = LocaleUtils.getCurrentLanguageTag();
        AutoDisposeTransformer transformer = view.autoDispose();
        // Asks for the feed detail in the current locale's language tag; the result goes to
        // DetailCallback through FeedDetailObserver.
        TrackingService.getInstance().getNotificationApi().getFeedDetail(feedId, languageTag).subscribeOn(TaskExecutors.getIoScheduler())
                .observeOn(TaskExecutors.getDefaultScheduler()).lift(transformer).subscribeOn(TaskExecutors.getIoScheduler())
                .observeOn(TaskExecutors.getDefaultScheduler()).subscribe(new FeedDetailObserver(callback));
    }

    @Override
    public void closeTransitBanner(String feedId) {
        TaskBuilder runner = TaskBuilder.create(new BackgroundTask<Object>("closeTransitBanner") {
            @Override
            public void doWork() {
                // The lookup uses this presenter's getFeedId() and updates the first stored record.
                // When none exists, a new record whose id and feedId are both the passed feedId is
                // written with the banner closed.
                List<TransitTime> list = TrackingStore.queryTransitTimes(TrackingDetailPresenter.this.getFeedId());
                TransitTime transitTime;
                if (!AppUtils.isCollectionEmpty(list)) {
                    transitTime = list.get(0);
                } else {
                    transitTime = new TransitTime();
                    transitTime.label = transitTime.transitType = feedId;
                }
                transitTime.includesWeekend = true;
                TrackingStore.insertTransitTime(transitTime);
            }
        });
        // Runs the write on a background task at priority level 0.
        runner.priorityLevel = 0;
        runner.schedule();
    }

    @Override
    public void onCarrierWebsiteClick() {
        // Sends null in place of the tracking id and order status, unlike the other click events.
        EventTracker.INSTANCE.trackClick("view_on_carrier_website", ShipmentHelper.buildTrackingMap(getFeedId(), null, getTrackingStatus(), null));
    }

    /**
     * Logs and disposes each live entry; null entries and entries already disposed are skipped.
     */
    public final void cancelDisposables() {
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                Logger.logValueD("NormeBex", "cancel disposable");
                disposable.dispose();
            }
        }
    }

    @Override
    public void onCloseBanner() {
        // Without a feed id there is no row to change and no event to send.
        if (TextUtils.isEmpty(getFeedId())) {
            return;
        }
        // The event name is the close button's resource id turned into a string.
        EventTracker.INSTANCE.trackClick(String.valueOf(com.normebex.NormeBex.R.id.banner_close_btn),
                ShipmentHelper.buildTrackingMap(getFeedId(), getTrackingId(), getTrackingStatus(), getOrderStatus()));
        TaskBuilder runner = TaskBuilder.create(new BackgroundTask<Object>("closeBanner-deleteTrackingExtraInfoBean") {
            @Override
            public void doWork() {
                String feedId = TrackingDetailPresenter.this.getFeedId();
                // DB reads and writes are done under DbHelper.LOCK, the same lock
                // checkNotifyBanner uses for its query.
                Object lock = DbHelper.LOCK;
                Preference extraInfo;
                synchronized (lock) {
                    extraInfo = DbHelper.getTrackingExtraInfoDao().load(feedId);
                }
                if (extraInfo != null) {
                    // The row is disabled, but it is written back only when its name is non-empty.
                    extraInfo.enabled = false;
                    if (!TextUtils.isEmpty(extraInfo.name)) {
                        synchronized (lock) {
                            DbHelper.getTrackingExtraInfoDao().insertOrReplaceInTx(new Preference[]{extraInfo});
                        }
                    }
                }
            }
        });
        runner.priorityLevel = 0;
        runner.schedule();
    }

    public final void cancelFlushAndInterval() {
        // Logs only when a live flush or interval chain is actually disposed.
        Disposable flushDisposable = this.flushDisposable;
        if (flushDisposable != null && !flushDisposable.isDisposed()) {
            Logger.logValueD("NormeBex", "cancel flush and interval refresh detail");
            this.flushDisposable.dispose();
        }
    }

    public final void cancelTranslateAndOriginal() {
        // Disposes translate and show-original independently, so either may be live without the
        // other.
        Disposable translate = translateDisposable;
        if (translate != null && !translate.isDisposed()) {
            Logger.logValueD("NormeBex", "cancel translate");
            translateDisposable.dispose();
        }
        Disposable original = this.originalDisposable;
        if (original != null && !original.isDisposed()) {
            Logger.logValueD("NormeBex", "cancel show original");
            this.originalDisposable.dispose();
        }
    }

    /**
     * Adds sid, delivery days and max transit time as strings; for example 3 and 7 become
     * "delivery_days" = "3" and "max_transit_time" = "7".
     */
    public final Map<String, Object> buildTransitTimeParams(int deliveryDays, int maxTransitDays) {
        HashMap<String, Object> map = ShipmentHelper.buildTrackingMap(getFeedId(), getTrackingId(), getTrackingStatus(), getOrderStatus());
        map.put("sid", ViewUtils.defaultIfEmpty(sid, ""));
        map.put("delivery_days", String.valueOf(deliveryDays));
        map.put("max_transit_time", String.valueOf(maxTransitDays));
        return map;
    }

    @Override
    public void deleteTracking(String targetFeedId) {
        ArrayList<String> list = new ArrayList<>();
        list.add(targetFeedId);
        FeedListRepository repository = FeedListRepository.Companion.getInstance();
        Objects.requireNonNull(repository);
        Observable request = repository.updateMultiFeeds("delete-multi", new UpdateMultiFeedParam(list))
                .lift(view.autoDispose());
        Observable.wrap(request).doOnSubscribe(new ProgressRefreshConsumer(this, targetFeedId)).doFinally(new HideProgressBarOnErrorAction(this))
                .subscribe(new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onError(Throwable error) {
                Meta meta = null;
                NetworkResult apiError = null;
                if (error != null) {
                    Throwable cause = ErrorMapper.unwrapError(error);
                    int code = -1;
                    if (cause instanceof HttpException) {
                        HttpException httpException = (HttpException) cause;
                        meta = ErrorMapper.extractMeta(httpException);
                        code = httpException.code();
                    }
                    apiError = ErrorMapper.toAppError(cause, meta, code);
                }
                if (apiError != null) {
                    AppUtilsKt.showErrorToast(apiError);
                }
                Logger.logThrowableW(error);
            }

            @Override
            public void onNext(Object result) {
                // Type 2 tells other screens the feed was deleted; onTrackingUpdateEvent reacts
                // only to types 0, 1 and 4, so this presenter does not reload its own deleted
                // feed.
                TrackingUpdateEvent event = new TrackingUpdateEvent(2);
                event.trackingId = targetFeedId;
                EventBus.getDefault().post(event);
                TrackingDetailPresenter.this.view.onTrackingDeleted();
            }

            @Override
            public void onComplete() {}
        });
    }

    /**
     * Origin and destination must be non-null; each of the six address keys is added only when its
     * value is non-empty, while feed id and tracking id are put as they are, possibly null.
     */
    public final Map<String, Object> buildTransitAddressParams(int maxTransitDays, TransitAddressEntity origin, TransitAddressEntity destination) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("feed_id", getFeedId());
        map.put("tracking_id", getTrackingId());
        map.put("max_transit_time", String.valueOf(maxTransitDays));
        if (!TextUtils.isEmpty(origin.getCountryId())) {
            map.put("origin_address_country_id", origin.getCountryId());
        }
        if (!TextUtils.isEmpty(origin.stateId)) {
            map.put("origin_address_state_id", origin.stateId);
        }
        if (!TextUtils.isEmpty(origin.stateName)) {
            map.put("origin_address_state_name", origin.stateName);
        }
        if (!TextUtils.isEmpty(destination.getCountryId())) {
            map.put("destination_address_country_id", destination.getCountryId());
        }
        if (!TextUtils.isEmpty(destination.stateId)) {
            map.put("destination_address_state_id", destination.stateId);
        }
        if (!TextUtils.isEmpty(destination.stateName)) {
            map.put("destination_address_state_name", destination.stateName);
        }
        return map;
    }

    @Override
    public FeedbackEntity getFeedbackEntity() {
        // Feedback carries the visit id, feed id, and the tracking number and courier code, each
        // "" when no item is loaded.
        return new FeedbackEntity(sid, getFeedId(), ShipmentHelper.getTrackingNumberOrEmpty(trackingItem), ShipmentHelper.getCourierCodeOrEmpty(trackingItem));
    }

    /**
     * Chooses a language tag only when translated; FeedDetailObserver is not attached here, and
     * callers subscribe their own subscriber.
     */
    public final Observable<Object> fetchDetailObservable() {
        Observable request;
        if (translated) {
            String feedId = getFeedId();
            String languageTag = LocaleUtils.getCurrentLanguageTag();
            request = TrackingService.getInstance().getNotificationApi().getFeedDetail(feedId, languageTag)
                    .subscribeOn(TaskExecutors.getIoScheduler()).observeOn(TaskExecutors.getDefaultScheduler());
        } else {
            String feedId = getFeedId();
            request = TrackingService.getInstance().getNotificationApi().getFeedDetail(feedId, null)
                    .subscribeOn(TaskExecutors.getIoScheduler()).observeOn(TaskExecutors.getDefaultScheduler());
        }
        Observable boundRequest = request.lift(view.autoDispose());
        // Items go through RetryCheckFunction, errors through RetryOnErrorFunction and completion
        // through DebugLogCallable, with at most 5 inner streams at once; a new RetryContext per
        // call gives each chain its own attempt count.
        return Observable.wrap(boundRequest).flatMap(new RetryCheckFunction(this), RetryOnErrorFunction.INSTANCE, DebugLogCallable.instance, 5)
                .retryWhen(new RetryContext());
    }

    /**
     * The detail load's callbacks; its delayed runnables reach the presenter through this holder.
     */
    public abstract static class ErrorContext implements BaseRepoObserver.Listener {
        public final TrackingDetailPresenter presenter;

        public ErrorContext(TrackingDetailPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * The show-original load's callbacks; its delayed runnable reaches the presenter through this
     * holder.
     */
    public abstract static class HideContext implements BaseRepoObserver.Listener {
        public final TrackingDetailPresenter presenter;

        public HideContext(TrackingDetailPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * Holds the retry count of one detail chain. The incoming error stream is mapped through
     * RetryErrorFunction, which counts on this holder.
     */
    public static final class RetryContext implements io.reactivex.functions.Function<Object, Object> {
        /**
         * Starts at 0 for each RetryContext and is read and changed only through
         * RetryErrorFunction.
         */
        public int attempts;

        @Override
        public Object apply(Object errors) throws Exception {
            return ((Observable) errors).flatMap(new RetryErrorFunction(this));
        }
    }

    public final void checkNotifyBanner() {
        // With notifications enabled nothing is changed here; onResume hides the banner for that
        // case.
        if (AppUtils.areNotificationsEnabled()) {
            return;
        }
        // The default jump source and shared details leave the banner as it is.
        if (!isDefaultJumpSource() && !view.isSharedDetail()) {
            // Delivered, expired or PAST shipments fall through to hiding the banner.
            if (!TextUtils.equals(getTrackingStatus(), "delivered") && !TextUtils.equals(getTrackingStatus(), "expired")) {
                ShipmentDetailHeaderEntity detailHeader = this.detailHeader;
                ShipmentItemEntity shipment;
                boolean inactive;
                if (detailHeader != null && (shipment = detailHeader.shipmentItemEntity) != null) {
                    inactive = shipment.getCateType() == ShipmentStatusGroup.PAST;
                } else {
                    inactive = false;
                }
                if (!inactive) {
                    String feedId = getFeedId();
                    boolean empty = TextUtils.isEmpty(feedId);
                    Preference extraInfo = null;
                    // The query runs on the calling thread, and an empty feed id skips it, so
                    // neither show nor hide is posted.
                    if (!empty) {
                        synchronized (DbHelper.LOCK) {
                            List<Preference> list = DbHelper.getTrackingExtraInfoDao().queryBuilder()
                                    .where(TrackingExtraInfoBeanDao.Properties.FeedId.eq(feedId),
                                    TrackingExtraInfoBeanDao.Properties.NeedShowNotifyBanner.eq(Boolean.TRUE)).list();
                            if (!AppUtils.isCollectionEmpty(list)) {
                                extraInfo = list.get(0);
                            }
                        }
                    }
                    // No matching row leaves the banner as it is, because the return below skips
                    // the hide.
                    if (extraInfo != null) {
                        ThreadUtils.runOnUiThread(new ShowNotifyBannerRunnable(this));
                    }
                    return;
                }
            }
            ThreadUtils.runOnUiThread(new HideNotifyBannerRunnable(this));
        }
    }

    public final boolean isDefaultJumpSource() {
        // "default" is the jump source that maps to the "h5" page source; it stops the flush in
        // loadData, the notify banner and the courier suggestion lookup.
        return TextUtils.equals(jumpSource, "default");
    }

    @Override
    public long getFirstCheckpointTimestamp() {
        // Computed fresh from the current item, so it always agrees with trackingItem rather than
        // the cached field.
        return ShipmentHelper.getFirstCheckpointTimestamp(trackingItem);
    }

    /**
     * Reads the locally stored feed. With sync set, the result lands in trackingItem before
     * loadData starts the remote request, and binding is left to that request.
     */
    public final void loadLocalFeed(boolean sync) {
        String feedId = getFeedId();
        LocalFeedCallable callable = new LocalFeedCallable(feedId);
        // trampoline runs the read on the current thread; otherwise the default scheduler runs it.
        io.reactivex.Scheduler localScheduler = sync ? io.reactivex.schedulers.Schedulers.trampoline() : TaskExecutors.getDefaultScheduler();
        Observable localRequest = Observable.fromCallable(callable).subscribeOn(localScheduler).observeOn(localScheduler)
                .lift(view.autoDispose());
        // ApplyDetailFunction maps the read result, and ConditionalRefreshAction, told whether the
        // call was synchronous, runs when the chain ends.
        Observable mapped = Observable.wrap(localRequest).map(new ApplyDetailFunction(this)).doFinally(new ConditionalRefreshAction(this, sync));
        if (sync) {
            // Run on the current thread so the item is set before the remote request starts
            io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.trampoline();
            mapped = mapped.subscribeOn(scheduler).observeOn(scheduler);
        }
        mapped.subscribe(new AutoDisposeObserver() {
            @Override
            public void onNext(Object result) {
                // The result is a Guava Optional; an empty one stores null in trackingItem,
                // dropping any item held before.
                TrackingItem item = (TrackingItem) ((com.google.common.base.Optional) result).orNull();
                TrackingDetailPresenter presenter = TrackingDetailPresenter.this;
                presenter.trackingItem = item;
                // Only the asynchronous read binds here; an empty read never binds.
                if (item != null && !sync) {
                    TrackingDetailPresenter.bindWithCurrentMode(presenter, item);
                }
            }
        });
    }

    @Override
    public TrackingAddArgs getTrackingAddArgs() {
        // Returns null when no item is loaded; otherwise the fields are filled from the item, with
        // "" for missing text values.
        TrackingItem item = trackingItem;
        AdditionalFieldsEntity additionalFields = null;
        TrackingAddArgs args = null;
        if (item != null) {
            args = new TrackingAddArgs();
            args.feedId = item.trackingId;
            args.trackingId = ShipmentHelper.getTrackingIdOrEmpty(item);
            args.trackingNumber = ShipmentHelper.getTrackingNumberOrEmpty(item);
            String title = item.title;
            String courierName = "";
            args.trackingTitle = ViewUtils.defaultIfEmpty(title, "");
            // Courier name and icon come from the resolved trackable's courier; without one the
            // name is "" and the icon URL stays unset.
            Trackable relation = item.resolveTrackable();
            CourierBean courier;
            String courierCode;
            if (relation != null && (courier = relation.getCourier()) != null) {
                courierCode = ViewUtils.defaultIfEmpty(courier.slug, "");
            } else {
                courierCode = "";
            }
            args.courierSlug = courierCode;
            args.courierSlug = ShipmentHelper.getCourierCodeOrEmpty(item);
            Trackable nameRelation = item.resolveTrackable();
            if (nameRelation != null) {
                CourierBean nameCourier = nameRelation.getCourier();
                if (nameCourier != null) {
                    courierName = ViewUtils.defaultIfEmpty(nameCourier.name, "");
                    args.courierImgUrl = nameCourier.iconUrl;
                }
            }
            args.courierName = courierName;
            args.trackingStatus = ShipmentHelper.getLastCheckpointStatusOrEmpty(item);
            // Additional fields are converted only when both the tracking and its
            // additional-fields bean are present, and stay null otherwise.
            TrackingV2 tracking = item.resolveTrackingV2();
            if (tracking != null) {
                AdditionalFieldsBean fieldsBean = tracking.getAdditionalFields();
                if (fieldsBean != null) {
                    additionalFields = ShipmentHelper.toAdditionalFieldsEntity(fieldsBean);
                }
            }
            args.additionalFieldsEntity = additionalFields;
        }
        return args;
    }

    /**
     * Stores the item and header, then branches on tracking type: ordinals 0 and 1 build the full
     * checkpoint, order and header state, ordinal 2 shows the header alone, and other ordinals
     * only post the events below. A null item or header shows the empty state and posts nothing.
     */
    public final void bindTrackingItem(TrackingItem item, boolean translated, boolean translationToggled) {
        trackingItem = item;
        ShipmentDetailHeaderEntity header = ShipmentHelper.buildShipmentWrapper(item);
        detailHeader = header;
        firstCheckpointTimestamp = ShipmentHelper.getFirstCheckpointTimestamp(item);
        if (item != null && header != null) {
            int ordinal = item.getTrackingType().ordinal();
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    // Header-only items have no share data; a header without a shipment item shows
                    // the empty state instead.
                    shareInfo = null;
                    if (header.shipmentItemEntity != null) {
                        ThreadUtils.runOnUiThread(new ShowDetailRunnable(this, header));
                    } else {
                        view.showEmptyState();
                    }
                }
            } else {
                List emptyList = new ArrayList<>();
                String trackingNumber = ShipmentHelper.getTrackingNumberOrEmpty(item);
                String tag = ShipmentHelper.getLastCheckpointStatusOrEmpty(item);
                TrackingV2 tracking = item.resolveTrackingV2();
                List checkpointItems = tracking != null
                        ? ShipmentHelper.buildShipmentItems(trackingNumber, tag, tracking.getCheckPoints(), ShipmentHelper.getFirstCheckpointTimestamp(item))
                        : emptyList;
                // One language-identification task per checkpoint row, keyed by its checkpoint
                // entity; the toggle flag is passed on to identifyLanguages.
                HashMap<CheckPointEntity, Task<List<IdentifiedLanguage>>> languageTasks = (HashMap) ShipmentHelper.identifyLanguages(languageIdentifier,
                        checkpointItems, translationToggled);
                if (!languageTasks.isEmpty()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Tasks.await blocks the calling thread, and it throws IllegalStateException
                    // on the main thread, which the catch below logs; bind therefore has to run on
                    // a background thread to tag any rows.
                    try {
                        // Wait for all language identification tasks before applying the results
                        Tasks.await(Tasks.whenAllComplete(languageTasks.values()));
                        for (Map.Entry<CheckPointEntity, Task<List<IdentifiedLanguage>>> entry : languageTasks.entrySet()) {
                            // Only the first identified language of each task is applied; a task
                            // with an empty result leaves its checkpoint untagged.
                            if (!entry.getValue().getResult().isEmpty()) {
                                ShipmentHelper.applyLanguageCode(entry.getKey(), entry.getValue().getResult().get(0).getLanguageTag());
                            }
                        }
                        Logger.logValueD("NormeBex",
                                "each checkpoint duration:" + (System.currentTimeMillis() - currentTimeMillis));
                    } catch (Exception e) {
                        // Any failure, including an interrupted wait, is logged and the rows are
                        // kept without language codes.
                        Logger.logFatal(e);
                    }
                }
                // The trimmed list is built before translate rows are added, and each list then
                // gets its own translate row, with the last argument marking the trimmed one.
                List<TrackingDetailItem> trimmedItems = ShipmentHelper.trimCheckpoints(checkpointItems);
                ShipmentHelper.addTranslateItem(checkpointItems, translated, translationToggled, false);
                ShipmentHelper.addTranslateItem(trimmedItems, translated, translationToggled, true);
                ArrayList orderItems = new ArrayList<>();
                BrandEntity brand = ShipmentHelper.toBrandInfo(item.getBrand());
                OrderEntity order = ShipmentHelper.buildShipmentInfo(item.getOrder());
                String itemTrackingNumber = ShipmentHelper.getTrackingNumberOrEmpty(item);
                BigDecimal totalAmount;
                String orderNumber;
                String orderDate;
                String source;
                String orderUrl;
                String customerName;
                if (order != null) {
                    totalAmount = order.getTotalPrice();
                    orderNumber = order.getOrderNumber();
                    orderDate = order.getOrderDatetime();
                    source = order.getSource();
                    orderUrl = order.getOrderUrl();
                    customerName = order.getShipToEmailAddress();
                } else {
                    orderUrl = null;
                    orderDate = null;
                    customerName = null;
                    source = null;
                    totalAmount = null;
                    orderNumber = null;
                }
                String brandName = brand != null ? brand.getBrandName() : null;
                // The shop name is the order's shop name when non-empty, else the brand name; if
                // both are empty the brand's name is replaced by its domain.
                String shopName = order != null && !TextUtils.isEmpty(order.getShopName()) ? order.getShopName() : brandName;
                if (brand != null) {
                    String domain = brand.getBrandDomain();
                    if (TextUtils.isEmpty(shopName)) {
                        brand.setBrandName(domain);
                    }
                    // A missing website URL is built from the domain with an https scheme; an
                    // empty domain leaves it empty.
                    if (TextUtils.isEmpty(brand.getWebsiteUrl()) && !TextUtils.isEmpty(domain)) {
                        brand.setWebsiteUrl("https://" + domain);
                    }
                }
                int hasOrder = order != null ? 1 : 0;
                // Order info counts as present when any of the five strings is non-empty or a
                // total exists; for example an order with only a total price still gets the info
                // row.
                int hasOrderInfo = !ViewUtils.anyNotEmpty(orderNumber, orderDate, source, orderUrl, customerName) && totalAmount == null ? 0 : 1;
                if (hasOrder != 0) {
                    List items = order.getOrderProductEntityList();
                    if (!AppUtils.isCollectionEmpty(items)) {
                        String imageUrl = null;
                        // Each non-null product gives one row of view type 10; null entries are
                        // skipped.
                        for (ItemData orderItem : (List<ItemData>) items) {
                            if (orderItem == null) {
                                continue;
                            }
                            TrackingDetailItem detailItem = new TrackingDetailItem();
                            detailItem.label = itemTrackingNumber;
                            detailItem.lastCheckpoint = order;
                            detailItem.statusInfo = brand;
                            detailItem.detail = null;
                            detailItem.foldedViewType = 0;
                            detailItem.expandedViewType = 0;
                            detailItem.updateCount = 0;
                            detailItem.extraInfo = orderItem;
                            detailItem.foldedViewType = 10;
                            detailItem.expandedViewType = 10;
                            String itemImage = orderItem.text3;
                            if (ShipmentHelper.isHttpUrl(itemImage) && TextUtils.isEmpty(imageUrl)) {
                                imageUrl = itemImage;
                            }
                            orderItems.add(detailItem);
                        }
                    }
                }
                // One order-summary row of view type 11.
                if (hasOrderInfo != 0) {
                    TrackingDetailItem detailItem = new TrackingDetailItem();
                    detailItem.label = itemTrackingNumber;
                    detailItem.lastCheckpoint = order;
                    detailItem.statusInfo = brand;
                    detailItem.detail = null;
                    detailItem.foldedViewType = 0;
                    detailItem.expandedViewType = 0;
                    detailItem.updateCount = 0;
                    detailItem.foldedViewType = 11;
                    detailItem.expandedViewType = 11;
                    orderItems.add(detailItem);
                }
                AddressInfo emailSync = item.trackingDetail;
                int emailSource = order != null && "email".equalsIgnoreCase(order.getSource()) ? 1 : 0;
                // A return URL adds a type 12 row; otherwise a type 13 row is added when the sync
                // bean has a courier name that is neither empty nor "none" and the order did not
                // come from email. At most one of the two is added.
                if (order != null && !TextUtils.isEmpty(order.getReturnUrl())) {
                    TrackingDetailItem detailItem = new TrackingDetailItem();
                    detailItem.label = itemTrackingNumber;
                    detailItem.lastCheckpoint = order;
                    detailItem.statusInfo = brand;
                    detailItem.detail = null;
                    detailItem.foldedViewType = 0;
                    detailItem.expandedViewType = 0;
                    detailItem.updateCount = 0;
                    detailItem.foldedViewType = 12;
                    detailItem.expandedViewType = 12;
                    orderItems.add(detailItem);
                } else if (emailSync != null && (!TextUtils.isEmpty(emailSync.courierName) && !"none".equals(emailSync.courierName) ? 1 : 0) != 0 && emailSource == 0) {
                    TrackingDetailItem detailItem = new TrackingDetailItem();
                    detailItem.label = itemTrackingNumber;
                    detailItem.lastCheckpoint = order;
                    detailItem.statusInfo = brand;
                    detailItem.detail = null;
                    detailItem.foldedViewType = 0;
                    detailItem.expandedViewType = 0;
                    detailItem.updateCount = 0;
                    detailItem.foldedViewType = 13;
                    detailItem.expandedViewType = 13;
                    orderItems.add(detailItem);
                }
                CourierInfo noCourierInfo;
                // The section title is added only when some order row exists, so an item with no
                // order data shows no empty section.
                if (!AppUtils.isCollectionEmpty(orderItems)) {
                    // Title item placed in front of the order section
                    TrackingDetailItem detailItem = new TrackingDetailItem();
                    detailItem.label = itemTrackingNumber;
                    detailItem.lastCheckpoint = order;
                    detailItem.statusInfo = brand;
                    noCourierInfo = null;
                    detailItem.detail = null;
                    detailItem.foldedViewType = 0;
                    detailItem.expandedViewType = 0;
                    detailItem.updateCount = 0;
                    detailItem.foldedViewType = 9;
                    detailItem.expandedViewType = 9;
                    orderItems.add(0, detailItem);
                } else {
                    noCourierInfo = null;
                }
                AddressInfo syncBean = item.trackingDetail;
                EmailSyncDataEntity syncData;
                if (syncBean != null) {
                    // The sync bean's courier name, code and URL fields are read as mail status,
                    // address and provider; if any is empty emailSyncData becomes null and
                    // onViewOriginalEmailReAuth only logs.
                    String status = syncBean.courierName;
                    String email = syncBean.courierCode;
                    String provider = syncBean.courierUrl;
                    if (ViewUtils.allNotEmpty(status, email, provider)) {
                        syncData = new EmailSyncDataEntity(status, email, provider);
                    } else {
                        syncData = null;
                    }
                } else {
                    syncData = null;
                }
                emailSyncData = syncData;
                String itemFeedId = item.trackingId;
                String resolvedKey = item.shipmentCacheKey;
                // The share row is loaded only when shipmentCacheKey is null or is not the same
                // reference as item.trackingId. The item must still be attached to a DAO session,
                // otherwise this throws.
                if (resolvedKey == null || resolvedKey != itemFeedId) {
                    DaoSession daoSession = item.daoSession;
                    if (daoSession == null) {
                        throw new DaoException("Entity is detached from DAO context");
                    }
                    TrackingTag loadedShare = daoSession.getShareBeanDao().load(itemFeedId);
                    // The share row and its cache key are written together under the item's
                    // monitor.
                    synchronized (item) {
                        item.share = loadedShare;
                        item.shipmentCacheKey = itemFeedId;
                    }
                }
                TrackingTag share = item.share;
                ShareInfo info;
                // Only the share row's slug is copied into the share info; without a row, sharing
                // data is cleared.
                if (share == null) {
                    info = null;
                } else {
                    info = new ShareInfo();
                    info.shareUrl = share.slug;
                }
                shareInfo = info;
                boolean defaultJumpSource = isDefaultJumpSource();
                ArrayList firstList = new ArrayList<>();
                ArrayList secondList = new ArrayList<>();
                kotlin.Pair pair = new kotlin.Pair<>(firstList, secondList);
                // A second header, separate from detailHeader, built only to fill the two lists of
                // the pair through buildDetailItems.
                ShipmentDetailHeaderEntity newHeader = new ShipmentDetailHeaderEntity();
                TrackingV2 latestTracking = item.resolveTrackingV2();
                BrandEntity headerBrand = ShipmentHelper.toBrandInfo(item.getBrand());
                OrderEntity headerOrder = ShipmentHelper.buildShipmentInfo(item.getOrder());
                ShipmentItemEntity shipment = ShipmentHelper.buildShipmentItem(item, headerBrand, headerOrder,
                        ShipmentHelper.toAdditionalFieldsEntity(latestTracking == null ? null : latestTracking.getAdditionalFields()));
                String signedBy = latestTracking == null ? null : latestTracking.estimatedDelivery;
                boolean editable = HeaderBuilder.isEditable(item);
                // Without a shipment item the courier field is null, since noCourierInfo is null
                // on both branches above.
                newHeader.courier = shipment != null ? shipment.getCourierEntity() : noCourierInfo;
                newHeader.shipmentItemEntity = shipment;
                newHeader.brandEntity = headerBrand;
                newHeader.orderEntity = headerOrder;
                newHeader.signedBy = signedBy;
                newHeader.needShowEditTrackingBtn = editable;
                shareable = HeaderBuilder.isShareable(item);
                TrackingV2 deliveryTracking = item.resolveTrackingV2();
                // Delivery time is copied only when a tracking is present and otherwise keeps the
                // new header's default.
                if (deliveryTracking != null) {
                    newHeader.deliveryTime = deliveryTracking.pieceCount;
                }
                TrackingDetailItems.buildDetailItems(newHeader, defaultJumpSource, pair);
                // Runs after detailHeader is stored at the top, so the banner check sees this
                // item's category and status.
                checkNotifyBanner();
                ArrayList checkpointEntries = new ArrayList<>();
                // Keeps checkpoint rows only, meaning folded view type 0 with a non-null detail,
                // so translate rows and other typed rows are dropped before their entities are
                // collected.
                Iterator iterator = checkpointItems.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    TrackingDetailItem detailItem = (TrackingDetailItem) next;
                    if ((detailItem.foldedViewType == 0 && detailItem.detail != null ? 1 : 0) != 0) {
                        checkpointEntries.add(next);
                    }
                }
                ArrayList checkpoints = new ArrayList<>(checkpointEntries.size());
                for (TrackingDetailItem detailItem : (ArrayList<TrackingDetailItem>) checkpointEntries) {
                    checkpoints.add(detailItem.detail);
                }
                ShipmentItemEntity currentShipment = header.shipmentItemEntity;
                // PAST shipments are never joyful; otherwise joyfulness follows the header's
                // shipment status.
                boolean joyful = (currentShipment == null || currentShipment.getCateType() != ShipmentStatusGroup.PAST ? 0 : 1) != 0 ? false
                        : TransitTimeHelper.INSTANCE.isJoyfulStatus(ShipmentHelper.getShipmentStatusOrEmpty(header));
                // Every list, the header and the joyful flag are handed to the UI thread in one
                // runnable, so the view renders one consistent state.
                ThreadUtils.runOnUiThread(new RenderStateRunnable(this, pair, checkpointItems, trimmedItems, orderItems, header, joyful, checkpoints));
            }
            // Posted after both kinds of binding; the close event names this presenter as source,
            // so its own handler ignores it while other detail presenters on the same feed exit.
            EventBus.getDefault().post(new TrackingUpdateEvent(3));
            EventBus.getDefault().post(new TrackingDetailCloseEvent(getFeedId(), this));
        } else {
            view.showEmptyState();
        }
    }

    public final Observable<Repo<FeedDetailData>> requestFeedDetail() {
        String feedId = getFeedId();
        // Always requests without a language tag, whatever the translated flag; MarkUnreadFunction
        // maps each response.
        Observable request = TrackingService.getInstance().getNotificationApi().getFeedDetail(feedId, null).subscribeOn(TaskExecutors.getIoScheduler())
                .observeOn(TaskExecutors.getDefaultScheduler()).lift(view.autoDispose());
        return Observable.wrap(request).map(new MarkUnreadFunction(this));
    }

    @Override
    public EmailSyncDataEntity getEmailSyncData() {
        return emailSyncData;
    }

    public final void loadFeedDetail(boolean flushAfterLoad) {
        // Shared details and an empty feed id skip the load, so no progress shows and no request
        // runs.
        if (!view.isSharedDetail() && !TextUtils.isEmpty(getFeedId())) {
            // Earlier flush, translate and show-original requests are cancelled so their results
            // cannot overwrite this load.
            cancelFlushAndInterval();
            cancelTranslateAndOriginal();
            BaseRepoObserver.Listener callback = new ErrorContext(this) {
                @Override
                public void onComplete() {
                    // The loading state is hidden 900 ms after completion.
                    ThreadUtils.postDelayed(new HideLoadingRunnable(this), 900L);
                }

                @Override
                public boolean onCustomError(int code, String message) {
                    // Returns true for code -1 after posting the no-connection state; for other
                    // codes the result is isDefaultJumpSource().
                    if (code == -1) {
                        ThreadUtils.postDelayed(new NoConnectionErrorRunnable(this), 900L);
                        return true;
                    }
                    return TrackingDetailPresenter.this.isDefaultJumpSource();
                }

                @Override
                public void onSuccessData(Object data) {
                    TrackingItem item = (TrackingItem) data;
                    TrackingDetailPresenter.bindWithCurrentMode(TrackingDetailPresenter.this, item);
                    // A header built from the fresh item drives the flush decisions below.
                    ShipmentDetailHeaderEntity header = ShipmentHelper.buildShipmentWrapper(item);
                    if (flushAfterLoad) {
                        TrackingDetailPresenter presenter = TrackingDetailPresenter.this;
                        String feedId = presenter.getFeedId();
                        // The flush needs both a tracking number and a feed id; PAST shipments
                        // return without flushing.
                        if (!TextUtils.isEmpty(ShipmentHelper.getTrackingNumberOrEmpty(presenter.trackingItem)) && !TextUtils.isEmpty(feedId)) {
                            boolean forceRetry = false;
                            if (header != null) {
                                ShipmentItemEntity shipment = header.shipmentItemEntity;
                                if (shipment == null ? false : shipment.getCateType() == ShipmentStatusGroup.PAST) {
                                    return;
                                }
                            }
                            if (!presenter.isDefaultJumpSource()) {
                                String headerTrackingId = ShipmentHelper.getShipmentTrackingId(header);
                                // Outside the default jump source, a pending shipment with a
                                // tracking id also asks for suggested couriers, whose result goes
                                // to CourierSuggestionCallback.
                                if (!TextUtils.isEmpty(headerTrackingId) && TextUtils.equals(ShipmentHelper.getShipmentStatusOrEmpty(header), "pending")) {
                                    Observable courierRequest = TrackingService.getInstance().getCheckoutApi().getSuggestionCourierTrackings(headerTrackingId)
                                            .lift(presenter.view.autoDispose());
                                    Observable.wrap(courierRequest).subscribeOn(TaskExecutors.getIoScheduler()).observeOn(TaskExecutors.getDefaultScheduler())
                                            .subscribe(new CourierSuggestionCallback(presenter, header));
                                }
                            }
                            OneTimeEvent<Boolean> forceRetryEvent = presenter.forceRetryUpdate;
                            if (forceRetryEvent != null) {
                                Boolean value = forceRetryEvent.consume();
                                // A null value means the event was consumed before and counts as
                                // false; for example, a bundle flag of true makes the first load
                                // use the retrying fetch and later loads flush.
                                if (value != null ? value.booleanValue() : forceRetry) {
                                    presenter.fetchDetailObservable().subscribe(new PresenterSubscriber(presenter));
                                    return;
                                }
                            }
                            ArrayList<String> list = new ArrayList<>();
                            list.add(feedId);
                            FlushParams params = FlushParams.buildFlushParams(list);
                            Observable flushRequest = TrackingService.getInstance().getNotificationApi().flushFeeds(params).flatMap(FlushResultFunction.INSTANCE)
                                    .subscribeOn(TaskExecutors.getIoScheduler()).observeOn(TaskExecutors.getDefaultScheduler())
                                    .lift(presenter.view.autoDispose());
                            // The refetch waits 2.5 seconds after the flush result before
                            // FetchDetailFunction requests the detail again.
                            Observable.wrap(flushRequest).delay(2500L, TimeUnit.MILLISECONDS).flatMap(new FetchDetailFunction(presenter))
                                    .subscribe(new DetailSubscriptionHolder(presenter));
                        }
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    // Hands the subscription to CallbackHelper together with this listener.
                    CallbackHelper.attachSubscription(this, disposable);
                }
            };
            FeedDetailObserver observer = new FeedDetailObserver(callback);
            Observable request;
            // A translated screen reloads in the current language; otherwise requestFeedDetail is
            // used, which also marks the feed unread-handled through its mapper.
            if (translated) {
                String feedId = getFeedId();
                String languageTag = LocaleUtils.getCurrentLanguageTag();
                request = TrackingService.getInstance().getNotificationApi().getFeedDetail(feedId, languageTag)
                        .subscribeOn(TaskExecutors.getIoScheduler()).observeOn(TaskExecutors.getDefaultScheduler());
            } else {
                request = requestFeedDetail();
            }
            // Progress shows on subscribe and hides when the chain ends, and an error also
            // triggers HideLoadingErrorConsumer.
            Observable boundRequest = request.lift(view.autoDispose()).doOnSubscribe(new ProgressShowConsumer(this))
                    .doFinally(new HideProgressBarAction(this));
            HideLoadingErrorConsumer errorConsumer = new HideLoadingErrorConsumer(this);
            Observable withErrorHandling = boundRequest.doOnError(errorConsumer);
            Observable wrapped = Observable.wrap(withErrorHandling);
            // The token loader subscribes the wrapped chain with FeedDetailObserver, which drives
            // the callbacks above.
            AnonymousTokenLoader.Holder.instance.fetchToken(wrapped, observer);
        }
    }

    @Override
    public String getFeedId() {
        TrackingItem item = trackingItem;
        // The loaded item's id wins when non-empty; otherwise the argument id is used, which may
        // be null.
        return ViewUtils.defaultIfEmpty(item != null ? item.trackingId : null, feedIdArg);
    }

    public final void updateCategory() {
        TrackingCategory category;
        // The default and order-import sources always count as HAS_ORDER; other sources need both
        // an order id and an order number, else the category is joyful or others.
        if (!isDefaultJumpSource() && !TextUtils.equals(jumpSource, "detail_by_order_h5")) {
            TrackingItem item = trackingItem;
            boolean hasOrder = false;
            if (item != null) {
                OrderBean order = item.getOrder();
                if (order != null) {
                    hasOrder = ViewUtils.allNotEmpty(order.orderId, order.orderNumber);
                }
            }
            if (!hasOrder) {
                category = isJoyfulTracking() ? TrackingCategory.JOYFUL_TRACKING : TrackingCategory.OTHERS;
            } else {
                category = TrackingCategory.HAS_ORDER;
            }
        } else {
            category = TrackingCategory.HAS_ORDER;
        }
        // The refresh task carrying the chosen category runs on the UI thread.
        ThreadUtils.runOnUiThread(new PresenterRefreshTask(this, category));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(HomeCloseEvent event) {
        // Any home-close event exits the page, whatever feed is shown.
        view.exitPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCopyEvent(CopyEvent event) {
        // The clipboard task runs 200 ms after the copy event.
        ThreadUtils.postDelayed(new CopyClipboardTask(this), 200L);
    }

    @Override
    public void onCreate() {
        // Must run before the Subscribe handlers can receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Clears the visit id, unregisters from the bus, then cancels the flush, the translate and
        // show-original requests and the listed disposables.
        sid = null;
        EventBus.getDefault().unregister(this);
        cancelFlushAndInterval();
        cancelTranslateAndOriginal();
        cancelDisposables();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmailGrantEvent(TrackingRequest event) {
        // Same status change as onEmailGranted, triggered by a bus event.
        EmailSyncDataEntity emailSyncData = this.emailSyncData;
        if (emailSyncData != null) {
            emailSyncData.setEmailStatus("message");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportIssueEvent(IssueReportedEvent event) {
        // Shows a success toast for any reported-issue event.
        view.showToast(AppUtils.getStringRes(com.normebex.NormeBex.R.string.report_issue_success));
    }

    @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Enabled notifications hide the banner right away; otherwise the stored banner data is
        // handled in a background task.
        if (AppUtils.areNotificationsEnabled()) {
            ThreadUtils.runOnUiThread(new HideNotifyBannerRunnable(this));
        } else {
            TaskBuilder.create(new PresenterCompletableTask(this, "asyncHandleTrackingExtraInfoData")).schedule();
        }
    }

    @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Each start gets a new visit id, so analytics from separate visits to the same feed
        // differ.
        sid = UUID.randomUUID().toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrackingDetailCloseEvent(TrackingDetailCloseEvent event) {
        // Ignores a null event, its own posts, and events for other feeds; another detail screen
        // binding the same feed makes this one exit.
        if (event == null) {
            return;
        }
        Object source = event.source;
        if (source != null && source == this) {
            return;
        }
        if (!TextUtils.equals(getFeedId(), event.trackingId)) {
            return;
        }
        view.exitPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrackingUpdateEvent(TrackingUpdateEvent event) {
        if (event == null) {
            return;
        }
        // Shared details and screens without a feed id never reload on update events.
        if (view.isSharedDetail()) {
            return;
        }
        if (TextUtils.isEmpty(getFeedId())) {
            Logger.logValueI("\u5982\u679c feedId \u4e5f\u4e3a\u7a7a\uff0c\u5c31\u4e0d\u9700\u8981\u518d\u8c03\u7528\u63a5\u53e3\u4e86");
            return;
        }
        int type = event.type;
        // Types 0, 1 and 4 for this feed reload with a flush; type 2 from deleteTracking and type
        // 3 from bindTrackingItem are ignored, so a bind never triggers another load.
        if (type == 0 || type == 1 || type == 4) {
            if (!TextUtils.equals(event.trackingId, getFeedId())) {
                return;
            }
            loadFeedDetail(true);
        }
    }

    @Override
    public String getTitle() {
        TrackingItem item = trackingItem;
        // "" when no item is loaded or its title is empty.
        return item != null ? ViewUtils.defaultIfEmpty(item.title, "") : "";
    }

    @Override
    public String getOrderStatus() {
        // "" without an item or order; otherwise the status is resolved from the order's status
        // and source together with the tracking number and last checkpoint tag.
        TrackingItem item = trackingItem;
        String status = "";
        if (item != null) {
            OrderBean order = item.getOrder();
            if (order != null) {
                String trackingNumber = ShipmentHelper.getTrackingNumberOrEmpty(item);
                String tag = ShipmentHelper.getLastCheckpointStatusOrEmpty(item);
                status = ShipmentHelper.resolveOrderStatus(order.orderStatus, order.source, trackingNumber, tag, false);
            }
        }
        return status;
    }

    @Override
    public ReviewEntity getReviewInfo() {
        ShipmentDetailHeaderEntity detailHeader = this.detailHeader;
        if (detailHeader != null) {
            ShipmentItemEntity shipment = detailHeader.shipmentItemEntity;
            if (shipment != null) {
                return shipment.getReviewEntity();
            }
        }
        return null;
    }

    @Override
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    @Override
    public boolean canShare() {
        return shareable;
    }

    @Override
    public String getCourierSlug() {
        return ShipmentHelper.getCourierCodeOrEmpty(trackingItem);
    }

    @Override
    public ShipmentDetailHeaderEntity header() {
        return detailHeader;
    }

    @Override
    public String getTrackingId() {
        // The item's tracking id wins when non-empty, otherwise trackingIdArg, which may be null.
        String trackingId = ShipmentHelper.getTrackingIdOrEmpty(trackingItem);
        return TextUtils.isEmpty(trackingId) ? trackingIdArg : trackingId;
    }

    @Override
    public String getTrackingStatus() {
        // The last checkpoint status wins when non-empty; otherwise trackingStateArg is used.
        return ViewUtils.defaultIfEmpty(ShipmentHelper.getLastCheckpointStatusOrEmpty(trackingItem), trackingStateArg);
    }

    @Override
    public void updateTrackingInfo(List<TrackingDetailItem> list, CourierInfo courierInfo) {
        // The list must be non-null; with 0 or 1 rows there is no second row and the courier link
        // is shown without a target.
        if (list.size() <= 1) {
            view.showCourierLink(courierInfo, null);
            return;
        }
        // The link is the countryIso3 value of the second row's checkpoint; a null row or
        // checkpoint gives a null link.
        TrackingDetailItem item = list.get(1);
        if (item != null) {
            CheckPointEntity checkpoint = item.detail;
            if (checkpoint != null) {
                String link = checkpoint.countryIso3;
                view.showCourierLink(courierInfo, link);
                return;
            }
        }
        view.showCourierLink(courierInfo, null);
    }

    @Override
    public boolean isRefreshRequested() {
        return refreshRequested;
    }

    @Override
    public void initArguments(Bundle bundle) {
        // A null bundle is stored but leaves the other argument fields and forceRetryUpdate
        // unchanged.
        arguments = bundle;
        if (bundle != null) {
            feedIdArg = bundle.getString("feed_id");
            trackingIdArg = bundle.getString("tracking_id");
            trackingStateArg = bundle.getString("tracking_state");
            jumpSource = bundle.getString("jump_source", "");
            // The force-retry flag defaults to false and is wrapped so that only the first flush
            // step to consume it sees the value.
            forceRetryUpdate = new OneTimeEvent<>(bundle.getBoolean("KEY_FORCE_RETRY_UPDATE_FEED", false));
            utmParams = (Uri) bundle.getParcelable("utm_params");
        }
    }

    @Override
    public boolean isReviewAllowed() {
        return reviewEnabled;
    }
}
