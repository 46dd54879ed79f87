/*
 * Confirm button handler of the suggest-add alert. If the sheet entity has a non-empty suggest id,
 * a non-empty courier slug and additional fields, it builds FeedParams with source suggest and
 * marks the view model as loading. It then sends a createFeed request, and the result reaches
 * AddSuggestCourierCallback through FeedDetailCallback. After that it cancels the dialog and
 * tracks ALERT_SUGGEST_ADD_CONFIRM, whether or not a request was sent.
 */
package app.review.detail;

import android.content.DialogInterface;

import app.action.TaskExecutors;
import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;
import b.a.a.a.s.courierdetect.callback.FeedDetailCallback;
import app.net.observer.TrackingService;
import app.ui.emailselect.FeedIdCheckMapper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.shipment.detail.adapter.SuggestSheetEntity;
import app.shipment.detail.state.CourierInfo;
import app.shipment.list.ShipmentItemEntity;
import app.shipment.suggest.model.AddSuggestCourierCallback;
import app.shipment.suggest.model.SuggestCourierViewModel;

import com.normebex.framework.http.params.feed.FeedParams;
import com.normebex.shopper.views.shipment.adapter.AdditionalFieldsEntity;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestAddConfirmListener implements DialogInterface.OnClickListener {
    public final CourierDetailFragment owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CourierDetailFragment courierDetailFragment = this.owner;
        int defaultPosition = CourierDetailFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(courierDetailFragment, "this$0");
        SuggestCourierViewModel suggestViewModel = courierDetailFragment.getSuggestViewModel();
        SuggestSheetEntity sheetEntity = courierDetailFragment.getSuggestSheetEntity();
        // getSuggestSheetEntity is read several times and each read is null-checked on its own, so
        // a null entity just yields null values.
        ShipmentItemEntity shipmentItemEntity = sheetEntity == null ? null : sheetEntity.getShipmentItemEntity();
        SuggestSheetEntity suggestSheetEntity = courierDetailFragment.getSuggestSheetEntity();
        String suggestId = suggestSheetEntity == null ? null : suggestSheetEntity.getSuggestId();
        // A null suggest view model throws here, before the dialog is cancelled or any event is
        // tracked.
        Objects.requireNonNull(suggestViewModel);
        // A null or empty suggest id skips the request, but the dialog is still cancelled and the
        // click still tracked.
        if (suggestId != null && suggestId.length() != 0) {
            CourierInfo courierInfo;
            String slug;
            if (shipmentItemEntity != null && (courierInfo = shipmentItemEntity.getCourierEntity()) != null) {
                slug = courierInfo.slug;
            } else {
                slug = null;
            }
            // The slug must be non-null and non-empty, so a shipment without a courier entity
            // never sends a request.
            if (!(slug == null || slug.length() == 0) && shipmentItemEntity != null) {
                AdditionalFieldsEntity additionalFieldsEntity = shipmentItemEntity.getAdditionalFieldsEntity();
                // Without additional fields no request is sent, because FeedParams takes its
                // postal code, ship date, account number, key, countries and state from them.
                if (additionalFieldsEntity != null) {
                    CourierInfo courierEntity = shipmentItemEntity.getCourierEntity();
                    // The first argument is passed as null and the last as the literal suggest.
                    FeedParams params = FeedParams.Companion.createFeedParams(null, shipmentItemEntity.getTrackingNum(),
                            courierEntity == null ? null : courierEntity.slug,
                            additionalFieldsEntity.trackingPostalCode, additionalFieldsEntity.trackingShipDate,
                            additionalFieldsEntity.trackingAccountNumber, additionalFieldsEntity.trackingKey,
                            additionalFieldsEntity.trackingOriginCountry,
                            additionalFieldsEntity.trackingDestinationCountry, additionalFieldsEntity.trackingState,
                            "suggest");
                    // Loading is switched on before the request is subscribed.
                    suggestViewModel.setLoading(true);
                    AddSuggestCourierCallback callback = new AddSuggestCourierCallback(suggestViewModel, suggestId,
                            shipmentItemEntity, params);
                    // The response goes through FeedIdCheckMapper and the request is subscribed
                    // on the io scheduler.
                    Observable observable = TrackingService.getInstance().getNotificationApi().createFeed(params)
                            .flatMap(FeedIdCheckMapper.INSTANCE).subscribeOn(TaskExecutors.getIoScheduler()).observeOn(AndroidSchedulers.mainThread());
                    // subscribe starts the request. Results arrive on the main thread through
                    // FeedDetailCallback, which wraps the AddSuggestCourierCallback.
                    observable.subscribe(new FeedDetailCallback(callback));
                }
            }
        }
        // The dialog is cancelled right after the request starts, without waiting for the
        // response.
        dialog.cancel();
        EventTracker eventTracker = EventTracker.INSTANCE;
        SuggestSheetEntity trackingSheetEntity = courierDetailFragment.getSuggestSheetEntity();
        ShipmentItemEntity trackingItem;
        String trackingId;
        if (trackingSheetEntity != null && (trackingItem = trackingSheetEntity.getShipmentItemEntity()) != null) {
            trackingId = trackingItem.getTrackingId();
        } else {
            trackingId = null;
        }
        SuggestSheetEntity slugSheetEntity = courierDetailFragment.getSuggestSheetEntity();
        String detailPageCourierSlug = slugSheetEntity == null ? null : slugSheetEntity.getDetailPageCourierSlug();
        SuggestSheetEntity courierSheetEntity = courierDetailFragment.getSuggestSheetEntity();
        ShipmentItemEntity courierItem;
        CourierInfo courier;
        String courierSlug;
        if (courierSheetEntity != null && (courierItem = courierSheetEntity.getShipmentItemEntity()) != null
                && (courier = courierItem.getCourierEntity()) != null) {
            courierSlug = courier.slug;
        } else {
            courierSlug = null;
        }
        // A null entity, shipment or courier gives null for the matching value in the event map.
        HashMap<String, Object> map = ShipmentHelper.buildSlugChangeParams(trackingId, detailPageCourierSlug,
                courierSlug);
        Intrinsics.checkNotNullExpressionValue(map, "buildSuggestReplaceClickMap(\n                                suggestSheetEntity?.shipmentItemEntity?.trackingId,\n                                suggestSheetEntity?.detailPageCourierSlug,\n                                suggestSheetEntity?.shipmentItemEntity?.courierEntity?.slug\n                            )");
        // The not-now handlers use the same three-value map with a different event name.
        eventTracker.trackElementClick("ALERT_SUGGEST_ADD_CONFIRM", map);
    }

    public SuggestAddConfirmListener(CourierDetailFragment courierDetailFragment) {
        this.owner = courierDetailFragment;
    }
}
