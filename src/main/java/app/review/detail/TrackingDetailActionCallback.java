/*
 * Relays taps from the tracking detail list to the fragment and its presenter. Each presenter call
 * casts the fragment's presenter to AbsTrackingDetailPresenter and forwards the tap for handling
 * or logging. Screen changes such as order details, editing, the merge screen and the transit time
 * calculator are started here or through fragment methods, and several taps do both in the order
 * noted on each method.
 */
package app.review.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.activity.result.ActivityResultLauncher;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity;
import com.normebex.shopper.views.shipment.detail.contract.ITrackingDetailContract;
import com.normebex.shopper.views.shipment.detail.model.TrackingAddArgs;
import com.normebex.shopper.views.shipment.location.CalcTransitTimeActivity;
import com.normebex.shopper.views.tracking.TrackingAddActivity;

import app.activity.util.ShipmentHelper;
import app.shipment.detail.adapter.BrandEntity;
import app.shipment.detail.adapter.TrackingDetailAdapter.TrackingDetailListener;
import app.shipment.detail.state.CourierInfo;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;
import app.shipment.list.OrderEntity;
import app.tracking.add.source.AddTrackingSource;
import app.core2.AppUtils;
import app.analytics.EventTracker;
import kotlin.jvm.internal.Intrinsics;

public class TrackingDetailActionCallback implements TrackingDetailListener {
    public final TrackingDetailFragment fragment;

    public TrackingDetailActionCallback(TrackingDetailFragment trackingDetailFragment) {
        this.fragment = trackingDetailFragment;
    }

    @Override
    public void onTransitInfoClick(OrderEntity orderEntity, BrandEntity brandEntity) {
        // Order details open before the presenter logs the link tap.
        TrackingDetailFragment.openOrderDetails(this.fragment, orderEntity, brandEntity);
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) this.fragment.presenter).trackDetailClick("TRACKING_ORDER_ICON_LINK");
    }

    @Override
    public void onHeaderClick(ShipmentDetailHeaderEntity shipmentDetailHeaderEntity) {
        // A header without a shipment entity is ignored, with no logging.
        if (shipmentDetailHeaderEntity.shipmentItemEntity == null) {
            return;
        }
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) this.fragment.presenter).onShopLogoClick();
        // Shows the detail with its menu enabled, then shows the shipment detail for the same
        // header.
        this.fragment.showDetail(shipmentDetailHeaderEntity, true);
        this.fragment.showShipmentDetail(shipmentDetailHeaderEntity);
    }

    @Override
    public void onTransitTimeClick(int deliveryDays, int maxTransitDays) {
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) this.fragment.presenter).onTransitTimeContactClick(deliveryDays, maxTransitDays);
    }

    @Override
    public void onTransitAddressClick(String trackingId, int maxTransitDays, TransitAddressEntity originAddress, TransitAddressEntity destinationAddress) {
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) this.fragment.presenter).onTransitAddressClick(maxTransitDays, originAddress, destinationAddress);
    }

    @Override
    public void onPickupAddressClick(String pickupAddress) {
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) this.fragment.presenter).reportPickupAddressClick(pickupAddress);
    }

    @Override
    public void onStatusClick(int deliveryDays, int maxTransitDays) {
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) this.fragment.presenter).onTransitTimeQuestionClick(deliveryDays, maxTransitDays);
        // The presenter hears the tap before the tip dialog opens; the dialog has no title, one
        // positive button and no listener.
        this.fragment.showSimpleDialog(null, AppUtils.getStringRes(R.string.tracking_detail_transit_question_tip), AppUtils.getStringRes(R.string.tracking_detail_transit_question_positive_btn_text), null, false);
    }

    @Override
    public void onCarrierClick(String slug) {
        TrackingDetailFragment trackingDetailFragment = this.fragment;
        // The slug argument is unused; this opens the same edit screen, with the same source and
        // 1, as the menu's edit shipment entry.
        trackingDetailFragment.openTrackingEdit(AddTrackingSource.EDIT_TRACKING, 1);
    }

    @Override
    public void onBannerClick() {
        TrackingAddArgs trackingAddArgs = new TrackingAddArgs();
        // Only the feed id and the title are copied from the presenter into the args.
        trackingAddArgs.feedId = (((ITrackingDetailContract.AbsTrackingDetailPresenter) this.fragment.presenter).getFeedId());
        trackingAddArgs.trackingTitle = (((ITrackingDetailContract.AbsTrackingDetailPresenter) this.fragment.presenter).getTitle());
        Context context = this.fragment.requireActivity();
        AddTrackingSource addTrackingSource = AddTrackingSource.MERGE_TRACKING;
        if (context != null) {
            Intent intent = new Intent(context, TrackingAddActivity.class);
            // The args and the MERGE_TRACKING scene travel as intent extras under these two keys.
            intent.putExtra("tracking_add_args", trackingAddArgs);
            intent.putExtra("tracking_add_scene_enum", addTrackingSource);
            context.startActivity(intent);
        }
        // The event map carries the feed id and the courier slug, with tracking id and status
        // passed as null.
        EventTracker.INSTANCE.trackElementClick("merge_tracking", ShipmentHelper.buildTrackingMap(((ITrackingDetailContract.AbsTrackingDetailPresenter) this.fragment.presenter).getFeedId(), null, null, ((ITrackingDetailContract.AbsTrackingDetailPresenter) this.fragment.presenter).getCourierSlug()));
    }

    @Override
    public void onTransitAddressLongClick(String trackingId, int maxTransitDays, TransitAddressEntity originAddress, TransitAddressEntity destinationAddress) {
        Context requireContext = this.fragment.requireContext();
        ActivityResultLauncher<Intent> activityLauncher = this.fragment.activityLauncher;
        // Every argument used below is checked first, so a null tracking id or address throws
        // before any intent is built.
        Intrinsics.checkNotNullParameter(requireContext, "context");
        Intrinsics.checkNotNullParameter(activityLauncher, "startActivityLauncher");
        Intrinsics.checkNotNullParameter(trackingId, "trackingId");
        Intrinsics.checkNotNullParameter(originAddress, "originAddress");
        Intrinsics.checkNotNullParameter(destinationAddress, "destinationAddress");
        Intent intent = new Intent(requireContext, CalcTransitTimeActivity.class);
        intent.putExtra("trackingId", trackingId);
        intent.putExtra("originAddress", (Parcelable) originAddress);
        intent.putExtra("destinationAddress", (Parcelable) destinationAddress);
        // The default country comes from the destination address; a null state id becomes an empty
        // string, so that extra is always a non-null String.
        intent.putExtra("defaultCountryId", destinationAddress.getCountryId());
        String stateId = destinationAddress.stateId;
        intent.putExtra("defaultStateId", stateId == null ? "" : stateId);
        // Launched through the fragment's launcher with no options, so the result returns to the
        // callback that launcher was registered with; afterwards the presenter gets the same call
        // a plain address tap makes.
        activityLauncher.launch(intent, null);
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) this.fragment.presenter).onTransitAddressClick(maxTransitDays, originAddress, destinationAddress);
    }

    @Override
    public void onProductClick(CourierInfo courierInfo, int deliveryDays, int maxTransitDays) {
        // A null courier does nothing at all, not even the presenter call.
        if (courierInfo != null) {
            TrackingDetailFragment trackingDetailFragment = this.fragment;
            // The fragment rebuilds tracking info from the items its adapter currently shows plus
            // the chosen courier, then the presenter is told as for a transit time contact tap.
            trackingDetailFragment.updateTrackingInfo(trackingDetailFragment.detailAdapter.displayedItems, courierInfo);
            ((ITrackingDetailContract.AbsTrackingDetailPresenter) this.fragment.presenter).onTransitTimeContactClick(deliveryDays, maxTransitDays);
        }
    }
}
