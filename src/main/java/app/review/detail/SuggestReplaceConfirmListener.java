package app.review.detail;

import android.content.DialogInterface;

import com.normebex.framework.http.params.feed.FeedParams;
import com.normebex.shopper.views.shipment.adapter.AdditionalFieldsEntity;

import app.activity.util.ShipmentHelper;
import app.main.client.views.data.remote.observer.RequestSubscriber;
import app.shipment.detail.adapter.SuggestSheetEntity;
import app.shipment.detail.state.CourierInfo;
import app.shipment.suggest.model.ReplaceSuggestCourierCallback;
import app.shipment.suggest.model.SuggestCourierViewModel;
import app.shipment.list.ShipmentItemEntity;
import app.ui.emailselect.FeedIdCheckMapper;
import app.ui.emailselect.FeedIdSyncMapper;
import b.a.a.a.s.courierdetect.callback.FeedDetailSimpleCallback;
import app.main.common.rx.RxSchedulers;
import app.analytics.EventTracker;
import app.main.framework.http.api.ApiProvider;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Objects;

/**
 * Confirm action of the replace dialog. It may send an update that swaps the shipment's courier
 * for the suggested slug, then always logs the confirm click.
 */
public final class SuggestReplaceConfirmListener implements DialogInterface.OnClickListener {
    public final CourierDetailFragment dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CourierDetailFragment courierDetailFragment = this.dialog;
        int i2 = CourierDetailFragment.DIALOG_ID;
        Intrinsics.checkNotNullParameter(courierDetailFragment, "this$0");
        // Cancelled first, so the dialog closes even when no request is sent below.
        dialogInterface.cancel();
        SuggestCourierViewModel viewModel = courierDetailFragment.getViewModel();
        // The sheet entity is read again for each field. A null entity makes every field null,
        // which skips the request.
        SuggestSheetEntity suggestSheetEntity = courierDetailFragment.getSuggestSheetEntity();
        ShipmentItemEntity shipmentItemEntity;
        if (suggestSheetEntity == null) {
            shipmentItemEntity = null;
        } else {
            shipmentItemEntity = suggestSheetEntity.shipmentItemEntity;
        }
        SuggestSheetEntity suggestSheetEntity2 = courierDetailFragment.getSuggestSheetEntity();
        String suggestSlug = suggestSheetEntity2 == null ? null : suggestSheetEntity2.suggestSlug;
        SuggestSheetEntity suggestSheetEntity3 = courierDetailFragment.getSuggestSheetEntity();
        String suggestCourierName;
        if (suggestSheetEntity3 == null) {
            suggestCourierName = null;
        } else {
            suggestCourierName = suggestSheetEntity3.suggestCourierName;
        }
        Objects.requireNonNull(viewModel);
        // The request is sent only with a non-empty suggested courier name, a non-empty current
        // slug and non-null additional fields. Otherwise only the click is logged.
        if (suggestCourierName != null && suggestCourierName.length() != 0) {
            CourierInfo courierEntity;
            String currentSlug;
            if (shipmentItemEntity != null && (courierEntity = shipmentItemEntity.courierEntity) != null) {
                currentSlug = courierEntity.slug;
            } else {
                currentSlug = null;
            }
            if (currentSlug != null && currentSlug.length() != 0 && shipmentItemEntity != null) {
                AdditionalFieldsEntity additionalFields = shipmentItemEntity.additionalFields;
                if (additionalFields != null) {
                    // Loading is switched on only once the request is certain to be sent.
                    viewModel.updateLoading(true);
                    FeedParams.Companion companion = FeedParams.Companion;
                    String trackingNumber = shipmentItemEntity.trackingNumber;
                    CourierInfo courierEntity2 = shipmentItemEntity.courierEntity;
                    // The suggested slug goes first and the current slug third. Only the suggested
                    // name was checked, so a null suggested slug is passed on as is.
                    FeedParams params = companion.createFeedParams(suggestSlug, trackingNumber, courierEntity2 == null ? null : courierEntity2.slug, additionalFields.trackingPostalCode, additionalFields.trackingShipDate, additionalFields.trackingAccountNumber,
                            additionalFields.trackingKey, additionalFields.trackingOriginCountry, additionalFields.trackingDestinationCountry, additionalFields.trackingState, null);
                    // The feed id is set on the params after creation, not through the factory.
                    params.setFeedId(shipmentItemEntity.feedId);
                    ReplaceSuggestCourierCallback callback = new ReplaceSuggestCourierCallback(viewModel);
                    // FeedIdCheckMapper receives the same params object that was sent in the
                    // request.
                    i.c.m_2 observable = ApiProvider.getInstance().getFeedService().updateFeed(params).t(RxSchedulers.io()).p(i.c.z.b.a_2.a())
                            .o(new FeedIdCheckMapper(params)).k(FeedIdSyncMapper.INSTANCE).t(RxSchedulers.io()).p(i.c.z.b.a_2.a());
                    // Subscribed through the shared RequestSubscriber, and the outcome reaches the
                    // view model through ReplaceSuggestCourierCallback.
                    RequestSubscriber.Holder.instance.subscribe(observable, new FeedDetailSimpleCallback(callback));
                }
            }
        }
        // Logged whether or not a request was sent. Missing ids and slugs go into the map as null.
        EventTracker eventTracker = EventTracker.INSTANCE;
        SuggestSheetEntity suggestSheetEntity4 = courierDetailFragment.getSuggestSheetEntity();
        ShipmentItemEntity shipmentItemEntity2;
        String trackingId;
        if (suggestSheetEntity4 != null && (shipmentItemEntity2 = suggestSheetEntity4.shipmentItemEntity) != null) {
            trackingId = shipmentItemEntity2.trackingId;
        } else {
            trackingId = null;
        }
        SuggestSheetEntity suggestSheetEntity5 = courierDetailFragment.getSuggestSheetEntity();
        String detailPageCourierSlug = suggestSheetEntity5 == null ? null : suggestSheetEntity5.detailPageCourierSlug;
        SuggestSheetEntity suggestSheetEntity6 = courierDetailFragment.getSuggestSheetEntity();
        String slug = null;
        if (suggestSheetEntity6 != null) {
            ShipmentItemEntity shipmentItemEntity3 = suggestSheetEntity6.shipmentItemEntity;
            if (shipmentItemEntity3 != null) {
                CourierInfo courierEntity3 = shipmentItemEntity3.courierEntity;
                if (courierEntity3 != null) {
                    slug = courierEntity3.slug;
                }
            }
        }
        // Same map shape as the replace click event: tracking id, detail-page slug, then current
        // slug.
        HashMap<String, Object> map = ShipmentHelper.buildSuggestReplaceClickMap(trackingId, detailPageCourierSlug, slug);
        Intrinsics.checkNotNullExpressionValue(map, "buildSuggestReplaceClickMap(\n                                suggestSheetEntity?.shipmentItemEntity?.trackingId,\n                                suggestSheetEntity?.detailPageCourierSlug,\n                                suggestSheetEntity?.shipmentItemEntity?.courierEntity?.slug\n                            )");
        eventTracker.trackElementClick("ALERT_SUGGEST_REPLACE_CONFIRM", map);
    }

    public SuggestReplaceConfirmListener(CourierDetailFragment courierDetailFragment) {
        this.dialog = courierDetailFragment;
    }
}
