/*
 * Runs when the replace suggestion is confirmed. It closes the dialog and, when the sheet carries
 * a suggestion id, a current courier slug and additional fields, marks the view model as loading
 * and sends an update-feed request built from the shipment's tracking number and extra fields. The
 * response is checked and mapped, then passed through FeedDetailSimpleCallback to
 * ReplaceSuggestCourierCallback, which reports to the same view model. Whether or not the request
 * goes out, the confirm tap is then logged with the same three-value map the replace button used.
 */
package app.review.detail;

import android.content.DialogInterface;

import com.normebex.framework.http.params.feed.FeedParams;
import com.normebex.shopper.views.shipment.adapter.AdditionalFieldsEntity;

import app.activity.util.ShipmentHelper;
import app.shipment.detail.adapter.SuggestSheetEntity;
import app.shipment.detail.state.CourierInfo;
import app.shipment.suggest.model.ReplaceSuggestCourierCallback;
import app.shipment.suggest.model.SuggestCourierViewModel;
import app.shipment.list.ShipmentItemEntity;
import app.ui.emailselect.FeedIdCheckMapper;
import app.ui.emailselect.FeedIdSyncMapper;
import b.a.a.a.s.courierdetect.callback.FeedDetailSimpleCallback;
import app.action.TaskExecutors;
import app.analytics.EventTracker;
import app.net.observer.TrackingService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Objects;

public final class SuggestReplaceConfirmListener implements DialogInterface.OnClickListener {
    public final CourierDetailFragment dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CourierDetailFragment courierDetailFragment = this.dialog;
        Intrinsics.checkNotNullParameter(courierDetailFragment, "this$0");
        // The dialog is cancelled first, so it closes even when the request below is skipped.
        dialogInterface.cancel();
        SuggestCourierViewModel viewModel = courierDetailFragment.getSuggestViewModel();
        SuggestSheetEntity suggestSheetEntity = courierDetailFragment.getSuggestSheetEntity();
        ShipmentItemEntity shipmentItemEntity;
        if (suggestSheetEntity == null) {
            shipmentItemEntity = null;
        } else {
            shipmentItemEntity = suggestSheetEntity.getShipmentItemEntity();
        }
        SuggestSheetEntity suggestSheetEntity2 = courierDetailFragment.getSuggestSheetEntity();
        // Despite its name, this holds the sheet's detail tracking title, and the next variable
        // holds the suggestion id.
        String suggestSlug = suggestSheetEntity2 == null ? null : suggestSheetEntity2.getDetailTrackingTitle();
        SuggestSheetEntity suggestSheetEntity3 = courierDetailFragment.getSuggestSheetEntity();
        String suggestCourierName;
        if (suggestSheetEntity3 == null) {
            suggestCourierName = null;
        } else {
            suggestCourierName = suggestSheetEntity3.getSuggestId();
        }
        // Throws NullPointerException if the fragment returns no view model, before any request is
        // built.
        Objects.requireNonNull(viewModel);
        // The request is sent only with a non-empty suggestion id, a non-empty courier
        // slug and non-null additional fields. Otherwise only the click is logged.
        if (suggestCourierName != null && suggestCourierName.length() != 0) {
            CourierInfo courierEntity;
            String currentSlug;
            if (shipmentItemEntity != null && (courierEntity = shipmentItemEntity.getCourierEntity()) != null) {
                // This slug only guards the request; the argument passed below is read from the
                // shipment's courier entity again.
                currentSlug = courierEntity.slug;
            } else {
                currentSlug = null;
            }
            // Example: a suggestion id and a slug but no additional fields entity leaves loading
            // off and sends nothing, and only the tap is logged.
            if (currentSlug != null && currentSlug.length() != 0 && shipmentItemEntity != null) {
                AdditionalFieldsEntity additionalFields = shipmentItemEntity.getAdditionalFieldsEntity();
                if (additionalFields != null) {
                    // Loading is switched on before the request is built; nothing in this method
                    // switches it off again.
                    viewModel.setLoading(true);
                    FeedParams.Companion companion = FeedParams.Companion;
                    String trackingNumber = shipmentItemEntity.getTrackingNum();
                    CourierInfo courierEntity2 = shipmentItemEntity.getCourierEntity();
                    // The shown title goes first and the suggested courier slug third. Only the suggestion
                    // id was checked, so a null title is passed on as is.
                    FeedParams params = companion.createFeedParams(suggestSlug, trackingNumber, courierEntity2 == null ? null : courierEntity2.slug, additionalFields.trackingPostalCode, additionalFields.trackingShipDate, additionalFields.trackingAccountNumber,
                            additionalFields.trackingKey, additionalFields.trackingOriginCountry, additionalFields.trackingDestinationCountry, additionalFields.trackingState, null);
                    // The feed id is set after creation, since the factory call above is not given
                    // one.
                    params.setFeedId(shipmentItemEntity.getFeedId());
                    ReplaceSuggestCourierCallback callback = new ReplaceSuggestCourierCallback(viewModel);
                    // In RxJava the subscribeOn nearest the source decides where updateFeed is
                    // subscribed, so the second subscribeOn does not move it; the check mapper
                    // receives each response on the main thread, and the last observeOn delivers
                    // results to the subscriber on the main thread.
                    Observable observable = TrackingService.getInstance().getNotificationApi().updateFeed(params).subscribeOn(TaskExecutors.getIoScheduler()).observeOn(AndroidSchedulers.mainThread())
                            .flatMap(FeedIdCheckMapper.INSTANCE).map(new FeedIdSyncMapper(params)).subscribeOn(TaskExecutors.getIoScheduler()).observeOn(AndroidSchedulers.mainThread());
                    // Subscribed with FeedDetailSimpleCallback, and the outcome reaches the
                    // view model through ReplaceSuggestCourierCallback.
                    observable.subscribe(new FeedDetailSimpleCallback(callback));
                }
            }
        }
        EventTracker eventTracker = EventTracker.INSTANCE;
        SuggestSheetEntity suggestSheetEntity4 = courierDetailFragment.getSuggestSheetEntity();
        ShipmentItemEntity shipmentItemEntity2;
        String trackingId;
        // The same three values as the replace button's click map are gathered again here, each
        // null when its chain breaks.
        if (suggestSheetEntity4 != null && (shipmentItemEntity2 = suggestSheetEntity4.getShipmentItemEntity()) != null) {
            trackingId = shipmentItemEntity2.getTrackingId();
        } else {
            trackingId = null;
        }
        SuggestSheetEntity suggestSheetEntity5 = courierDetailFragment.getSuggestSheetEntity();
        String detailPageCourierSlug = suggestSheetEntity5 == null ? null : suggestSheetEntity5.getDetailPageCourierSlug();
        SuggestSheetEntity suggestSheetEntity6 = courierDetailFragment.getSuggestSheetEntity();
        String slug = null;
        if (suggestSheetEntity6 != null) {
            ShipmentItemEntity shipmentItemEntity3 = suggestSheetEntity6.getShipmentItemEntity();
            if (shipmentItemEntity3 != null) {
                CourierInfo courierEntity3 = shipmentItemEntity3.getCourierEntity();
                if (courierEntity3 != null) {
                    slug = courierEntity3.slug;
                }
            }
        }
        HashMap<String, Object> map = ShipmentHelper.buildSlugChangeParams(trackingId, detailPageCourierSlug, slug);
        Intrinsics.checkNotNullExpressionValue(map, "buildSuggestReplaceClickMap(\n                                suggestSheetEntity?.shipmentItemEntity?.trackingId,\n                                suggestSheetEntity?.detailPageCourierSlug,\n                                suggestSheetEntity?.shipmentItemEntity?.courierEntity?.slug\n                            )");
        // Logged under a fixed event name right after any request is started, so the event neither
        // waits for nor depends on the response.
        eventTracker.trackElementClick("ALERT_SUGGEST_REPLACE_CONFIRM", map);
    }

    public SuggestReplaceConfirmListener(CourierDetailFragment courierDetailFragment) {
        this.dialog = courierDetailFragment;
    }
}
