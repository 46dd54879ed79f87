/*
 * Drives the shipment detail screen. bindArguments copies the tracking id, number, jump source and
 * url out of a Bundle, and loadData then picks a path from the view's history mode and the jump
 * source. ShipmentDetailRepository results are mapped by ShipmentMapper into a ShipmentInfo and
 * two TrackingDetail lists, pushed to the view, and the loading indicators are cleared on delayed
 * posts. addToList sends the cached shipment to ShipmentApi and finishes the screen with a result.
 * Between ON_CREATE and ON_DESTROY the presenter is registered on the default EventBus for copy
 * and close events.
 */
package com.normebex.shopper.views.shipment.detail.presenter;

import app.core2.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.normebex.NormeBex.R;
import com.normebex.framework.event.CopyEvent;
import com.normebex.framework.event.HomeCloseEvent;
import com.normebex.framework.event.TrackingUpdateEvent;
import com.normebex.framework.http.apis.shipment.data.ShipmentData;
import com.normebex.shopper.views.shipment.detail.contract.ShipmentDetailContractInterface;
import com.normebex.shopper.views.shipment.detail.model.observer.ShipmentDetailObserver;
import com.normebex.shopper.views.shipment.model.ShipmentListModel;

import app.shared.common.rx.RxSchedulers;
import app.shared.common.rx.task.RequestChain;
import app.shared.common.rx.task.RequestTask;
import app.shared.common.rx.task.ShipmentRequestCallback;
import app.shared.common.util.ObjectUtils;
import app.util2.ThreadUtils;
import app.shared.common.util.TimeUtils;
import app.shared.framework.analytics.Analytics;
import app.shared.framework.data.shipment.ShipmentCarrier;
import app.shared.framework.data.shipment.ShipmentEvent;
import app.shared.framework.data.shipment.ShipmentModel;
import app.shared.framework.data.shipment.ShipmentResponse;
import app.shared.framework.http.api.courier.data.Courier;
import app.shared.framework.http.api.tracking.data.ShipmentItem;
import app.shared.framework.http.request.shipment.AddShipmentRequest;
import app.shared.framework.http.result.ApiObserver;
import app.shared.framework.http.result.ApiResponse;
import app.shared.shopper.stats.Tracking;
import app.shared.shopper.ui.common.request.manager.RequestManager;
import app.shared.shopper.ui.history.store.ShipmentStore;
import app.shared.shopper.ui.network.shipment.ShipmentApi;
import app.shared.shopper.ui.shipment.detail.item.TrackingDetail;
import app.shared.shopper.ui.shipment.detail.model.ShipmentDetailRepository;
import app.shared.shopper.ui.shipment.detail.model.mapper.ShipmentInfo;
import app.shared.shopper.ui.shipment.detail.model.mapper.ShipmentMapper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import j.e.a.c.j1;
import j.e.a.c.n0;
import j.i.e.b.z_2;

import java.util.List;

import o.d.b0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShipmentDetailPresenter extends ShipmentDetailContractInterface.AbsShipmentDetailPresenter
{
    /**
     * Read from "tracking_id". Without it the non-H5 load path does nothing, and addToList's
     * onFinish logs with this value.
     */
    public String trackingId;

    /**
     * Stays true until the first non-history loadData gets past its checks. It chooses the initial
     * loading UI and the arguments of the first loadShipmentDetail call.
     */
    public boolean firstLoad = true;

    public String trackingNum;
    /**
     * Defaults to "" whenever a Bundle is bound. "JUMP_FROM_LIST_H5" selects the H5 list path, and
     * "JUMP_FROM_LIST" shows info built from trackingId before any network result.
     */
    public String jumpSource;
    /**
     * Read only by the H5 list path when it refetches through fetchByUrl.
     */
    public String url;
    /**
     * Kept so that loadHistoryData can read "mongo_id" later.
     */
    public Bundle arguments;

    public ShipmentDetailPresenter(ShipmentDetailContractInterface.ShipmentDetailView baseView)
    {
        super(baseView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate()
    {
        // Must be paired with the unregister in onDestroy; the two @Subscribe handlers receive
        // events only between these calls.
        EventBus.getDefault().register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bindArguments(Bundle arguments)
    {
        this.arguments = arguments;
        // A null Bundle leaves every field at its previous value, so loadData then finds
        // trackingId empty.
        if (arguments != null)
        {
            trackingId = arguments.getString("tracking_id");
            trackingNum = arguments.getString("tracking_num");
            jumpSource = arguments.getString("jump_source", "");
            url = arguments.getString("url");
        }
    }

    @Override
    public void addToList()
    {
        // This id is logged as the request id by both onFinish and onSuccess.
        final Long startTime = Tracking.newRequestId();
        // When n0.o() returns false, only a toast is shown and no dialog is opened.
        if (!n0.o())
        {
            getView().showToast(AppUtils.getStringRes(R.string.common_no_connection));
            return;
        }
        getView().showLoadingDialog(true);
        // If either the cached shipment or its courier is missing, handleMissingData hides the
        // dialog, shows a toast and reruns loadData.
        ShipmentData data = ShipmentDetailRepository.getInstance().getCachedShipment();
        if (data == null)
        {
            handleMissingData();
            return;
        }
        Courier courier = data.getCourier();
        if (courier == null)
        {
            handleMissingData();
            return;
        }
        AddShipmentRequest.Params params = new AddShipmentRequest.Params();
        params.trackingNumber = data.getTrackingNumber();
        params.slug = courier.getSlug();
        params.title = "";
        // Optional fields default to "" so the request never carries null for them; the title is
        // always empty.
        params.accountNumber = ObjectUtils.defaultIfNull(data.getTrackingAccountNumber(), "");
        params.destinationCountry = ObjectUtils.defaultIfNull(data.getTrackingDestinationCountry(), "");
        params.originCountry = ObjectUtils.defaultIfNull(data.getTrackingOriginCountry(), "");
        params.key = ObjectUtils.defaultIfNull(data.getTrackingKey(), "");
        params.state = ObjectUtils.defaultIfNull(data.getTrackingState(), "");
        params.postalCode = ObjectUtils.defaultIfNull(data.getTrackingPostalCode(), "");
        params.shipDate = ObjectUtils.defaultIfNull(data.getTrackingShipDate(), "");
        AddShipmentRequest request = new AddShipmentRequest(params);
        ShipmentApi.getInstance().addShipment(request, new ApiObserver.Callback<ShipmentData>()
        {
            @Override
            public void onFinish()
            {
                // Logs with the presenter's trackingId, while onSuccess logs again with the id
                // returned by the server, which may be null.
                Tracking.Log.logEvent(trackingIdOf(ShipmentDetailPresenter.this), String.valueOf(startTime), "h5_preview_add_list");
            }

            @Override
            public void onSuccess(ShipmentData shipment)
            {
                if (shipment != null)
                {
                    getView().showLoadingDialog(false);
                }
                // Replaces any earlier sticky TrackingUpdateEvent, so subscribers that register
                // later still receive the value 0.
                EventBus.getDefault().removeStickyEvent(TrackingUpdateEvent.class);
                EventBus.getDefault().postSticky(new TrackingUpdateEvent(0));
                String trackingId = shipment == null ? null : shipment.getTrackingId();
                Tracking.Log.logEvent(trackingId, String.valueOf(startTime), "h5_preview_add_list");
                // The list model is cleared before its bundle is taken for the result Intent.
                ShipmentListModel.getInstance().clear();
                Bundle bundle = ShipmentListModel.getBundle();
                Intent intent = new Intent();
                intent.putExtras(bundle);
                getView().finishWithResult(intent);
            }

            @Override
            public boolean onError(int code, String message)
            {
                EventBus.getDefault().removeStickyEvent(TrackingUpdateEvent.class);
                EventBus.getDefault().postSticky(new TrackingUpdateEvent(0));
                // On failure the screen still ends, with a null Intent, after posting the same
                // update event.
                getView().finishWithResult((Intent) null);
                return true;

            }
        });

    }

    @Override
    public boolean hasCachedData()
    {
        ShipmentItem item = ShipmentDetailRepository.getInstance().getCurrentItem();
        // Returns true only when a current item exists and is archived.
        return item != null && item.isArchived();
    }

    @Override
    public boolean isTrackingNumberEmpty()
    {
        return TextUtils.isEmpty(trackingNum);
    }

    @Override
    public void loadData()
    {
        // History mode is checked first and wins over any jump source.
        if (getView().isHistoryMode())
        {
            loadHistoryData();
            return;
        }
        if (isJumpFromList())
        {
            if (firstLoad){
                getView().showLoading();
            }
            // The first H5 load passes (true, true) and reuses the cached item, while later H5
            // loads pass (true, false) and refetch by url.
            loadShipmentDetail(true, firstLoad);
            firstLoad = false;
        }
        else
        {
            if (TextUtils.isEmpty(trackingId))
            {
                // Returning here leaves firstLoad true, so a later call with an id still gets the
                // first-load handling.
                return;
            }

            if (firstLoad){
                firstLoad = false;
                // "JUMP_FROM_LIST" shows placeholder info built from trackingId instead of the
                // spinner.
                if (ObjectUtils.isEqual(jumpSource, "JUMP_FROM_LIST")){
                    ShipmentInfo info = ShipmentMapper.toInfo(trackingId);
                    getView().showShipmentInfo(info);
                }else{
                    getView().showLoading();
                }
                // loadTrackingDetail ends with loadShipmentDetail(false, true), the only call that
                // can send the add-shipment analytics event.
                loadTrackingDetail();
            }else{
                // Later non-H5 refreshes pass (false, false), which update the view without
                // analytics.
                loadShipmentDetail(false, false);
            }

        }
    }

    private boolean isJumpFromList()
    {
        // "JUMP_FROM_LIST_H5" is a different string from the "JUMP_FROM_LIST" checked in loadData.
        return ObjectUtils.isEqual(jumpSource, "JUMP_FROM_LIST_H5");
    }

    private String currentTrackingNumber()
    {
        return getView().getTrackingNumber();
    }

    /**
     * Hides the dialog opened by addToList and shows the no-connection toast on the UI thread,
     * then reloads through loadData.
     */
    private void handleMissingData()
    {
        showNoConnectionError();
        loadData();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCopyEvent(CopyEvent event)
    {
        // The toast is shown 200 ms after the copy event arrives.
        ThreadUtils.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                getView().showToast(AppUtils.getStringRes(R.string.clipboard_copy));
            }
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(HomeCloseEvent event)
    {
        getView().closePage();
    }

    private void showNoConnectionError()
    {
        // The steps are posted to the UI thread; the dialog is hidden before the toast appears.
        ThreadUtils.runOnUiThread(() -> {
            getView().showLoadingDialog(false);
            getView().showToast(AppUtils.getStringRes(R.string.common_no_connection));
        });
    }

    private void loadHistoryData()
    {
        // With no Bundle or an empty "mongo_id", the method returns without changing the view.
        if (arguments == null)
        {
            return;
        }
        final String mongoId = arguments.getString("mongo_id");
        if (TextUtils.isEmpty(mongoId))
        {
            return;
        }
        ((RequestChain) null)
                .execute(new RequestTask<ShipmentResponse>("ShipmentDetailPresenter-loadingHistoryData")
                {
                    @Override
                    public void run()
                    {
                        ShipmentResponse response = ((ShipmentStore) null).getShipment(mongoId);
                        if (response == null)
                        {
                            return;
                        }
                        complete(response);
                    }
                })
                .onResult(response -> {
                    // The loading dialog is hidden even when the response is null.
                    if (response != null)
                    {
                        List<TrackingDetail> details = ShipmentMapper.toDetails(response);
                        List<TrackingDetail> mapDetails = ShipmentMapper.toDetails(details, currentTrackingNumber(), isTrackingNumberEmpty());
                        ShipmentInfo info = ShipmentMapper.toInfo(response);
                        getView().showShipmentInfo(info);
                        getView().showTrackingDetails(details, mapDetails);
                    }
                    getView().showLoadingDialog(false);
                })
                .retry(0)
                .start();
    }

    private void loadTrackingDetail()
    {
        // A non-null cached detail is shown at once, and loadShipmentDetail(false, true) then runs
        // whether or not data arrived.
        ShipmentDetailRepository.getInstance().loadDetail(trackingId, (ShipmentRequestCallback<ShipmentResponse>) data -> {
            if (data != null)
            {
                List<TrackingDetail> details = ShipmentMapper.toDetails(data);
                List<TrackingDetail> mapDetails = ShipmentMapper.toDetails(details, currentTrackingNumber(), isTrackingNumberEmpty());
                ShipmentInfo info = ShipmentMapper.toInfo(data);
                getView().showShipmentInfo(info);
                getView().showTrackingDetails(details, mapDetails);
                getView().hideProgress();
            }
            loadShipmentDetail(false, true);
        });
    }

    private void loadShipmentDetail(boolean isShowLoading, boolean isShowError)
    {
        // When n0.o() is false, the progress and loading views are hidden 200 ms later with a
        // toast, and setLoading(true) is never called.
        if (!n0.o())
        {
            ThreadUtils.postDelayed(() -> {
                getView().hideProgress();
                getView().showToast(AppUtils.getStringRes(R.string.common_no_connection));
                getView().hideLoading();
            }, 200);
            return;
        }
        getView().setLoading(true);
        ApiObserver.Callback<ShipmentResponse> callback = new ApiObserver.Callback<ShipmentResponse>()
        {
            @Override
            public void onFinish()
            {
               // The indicators are cleared 2000 ms after the request finishes, whatever its
               // outcome.
               ThreadUtils.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       getView().setLoading(false);
                       getView().hideProgress();
                       getView().hideLoading();
                   }
               },2000);
            }

            @Override
            public void onSuccess(ShipmentResponse response)
            {
                List<TrackingDetail> details = ShipmentMapper.toDetails(response);
                // Mapping happens in the callback, and only the view updates are posted to the UI
                // thread.
                List<TrackingDetail> mapDetails = ShipmentMapper.toDetails(details, viewTrackingNumberOf(ShipmentDetailPresenter.this), isTrackingNumberEmpty());
                ShipmentInfo info = ShipmentMapper.toInfo(response);
                ThreadUtils.runOnUiThread(() -> {
                    getView().showShipmentInfo(info);
                    // sendAddShipmentEvent also needs isShowError, so only the (false, true) call
                    // can emit the event.
                    if (!isShowLoading)
                    {
                        sendAddShipmentEvent(response, details, isShowError);
                    }
                    getView().showTrackingDetails(details, mapDetails);
                    getView().setLoading(false);
                    getView().hideProgress();
                    // The archive hint appears only on the H5 path and only for a response that is
                    // not archived.
                    if (isJumpFromListFor(ShipmentDetailPresenter.this) && response != null && !response.isArchived())
                    {
                        getView().showArchiveHint();
                    }
                });
            }

            @Override
            public boolean onError(int code, String message)
            {
                // Code -1 shows the no-connection toast after 2000 ms and returns true; any other
                // code returns true only on the H5 path.
                if (code == -1)
                {
                    ThreadUtils.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            getView().showToast(AppUtils.getStringRes(R.string.common_no_connection));
                        }
                    }, 2000);
                    return true;
                }
                return isJumpFromListFor(ShipmentDetailPresenter.this);
            }
        };
        // Non-H5 loads go through trackingId, while H5 loads use either the cached item or the
        // url.
        if (!isJumpFromList())
        {
            ShipmentDetailRepository.getInstance().loadDetail(trackingId, callback);
        }
        else
        {
            // Only the first H5 load, which passes (true, true), wraps the repository's current
            // item instead of fetching.
            if (isShowLoading && isShowError)
            {
                // wrap the cached item in a successful response
                b0.m(z_2.b(ShipmentDetailRepository.getInstance().getCurrentItem()))
                        .v(optional -> {
                            ApiResponse<ShipmentItem> response = new ApiResponse<>();
                            response.setData(optional.d());
                            ApiResponse.Header header = new ApiResponse.Header();
                            header.setCode(ApiObserver.Status.SUCCESS.getValue());
                            response.setHeader(header);
                            return response;
                        }).c(RxSchedulers.io())
                        .a(new ShipmentDetailObserver(callback, false));
            }
            else
            {
                // A ShipmentDetailObserver built with true handles this url fetch, while the
                // cached path above uses false.
                b0<ApiResponse<ShipmentItem>> single = ShipmentDetailRepository.getInstance().fetchByUrl(url);
                RequestManager.getInstance().subscribe(single, new ShipmentDetailObserver(callback, true));
            }
            // In H5 mode the list model's items are subscribed after either branch, with
            // getFilteredItems(null) as the second argument.
            RequestManager.getInstance().subscribe(ShipmentListModel.getInstance().getItems(), ShipmentListModel.getInstance().getFilteredItems(null));
        }
    }

    private void sendAddShipmentEvent(ShipmentResponse resp, List<TrackingDetail> datas, boolean isShowError)
    {
        // The method does nothing unless isShowError is true, the details are non-empty and the
        // response is non-null.
        if (!isShowError || AppUtils.isCollectionEmpty(datas) || resp == null)
        {
            return;
        }
        for (TrackingDetail data : datas)
        {
            if (data == null)
            {
                continue;
            }
            // The first type-0 entry that has an event, a carrier and a shipment triggers exactly
            // one trackAddShipment; type-0 entries missing any of these are skipped.
            if (data.type == 0)
            {
                ShipmentEvent ev = data.getEvent();

                ShipmentCarrier carrier = resp.getCarrier();
                ShipmentModel shipment = resp.getShipment();
                if (ev == null || carrier == null || shipment == null)
                {
                    continue;
                }
                // The last argument passes the current time, the parsed event time and 3600 * 1000
                // = 3,600,000 ms, one hour, to j1.e.
                Analytics.INSTANCE.trackAddShipment(getView().getTrackingId(),
                        shipment.getTrackingNumber(), carrier.getSlug(),
                        shipment.getOriginCountry(), shipment.getDestinationCountry(),
                        j1.e(System.currentTimeMillis(), TimeUtils.parseTime(ev.getTime()), 3600 * 1000));
                break;
            }
        }
    }

    /**
     * These static forwarders let the anonymous callbacks reach the private members and fields of
     * the given instance.
     */
    private static boolean isJumpFromListFor(ShipmentDetailPresenter instance){
        return instance.isJumpFromList();
    }
    private static void showNoConnectionErrorFor(ShipmentDetailPresenter instance){
        instance.showNoConnectionError();
    }
    private static String trackingIdOf(ShipmentDetailPresenter instance){
        return instance.trackingId;
    }
    private static String viewTrackingNumberOf(ShipmentDetailPresenter instance){
        return instance.currentTrackingNumber();
    }
}
