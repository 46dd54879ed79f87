/*
 * Runs the notify-me action on the tracking detail screen: it opens the system notification
 * settings for the fragment's context, then logs the click with the shipment's feed id, tracking
 * id, status and courier slug read from the presenter.
 */
package app.review.detail;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.detail.contract.ITrackingDetailContract;

import app.activity.util.ShipmentHelper;
import app.core2.AppUtils;
import app.analytics.EventTracker;

public final class NotifyMeRunnable implements Runnable {
    public final TrackingDetailFragment fragment;

    @Override
    public final void run() {
        TrackingDetailFragment trackingDetailFragment = this.fragment;
        AppUtils.openNotificationSettings(trackingDetailFragment.requireContext());
        // The presenter is read after the settings screen is requested, so the map holds its
        // values at that moment; the event name is the button text's resource id as a string.
        EventTracker.INSTANCE.trackElementClick(String.valueOf(R.string.notification_guide_tool_bar_notify_me_btn_text), ShipmentHelper.buildTrackingMap(((ITrackingDetailContract.AbsTrackingDetailPresenter) trackingDetailFragment.presenter).getFeedId(), ((ITrackingDetailContract.AbsTrackingDetailPresenter) trackingDetailFragment.presenter).getTrackingId(), ((ITrackingDetailContract.AbsTrackingDetailPresenter) trackingDetailFragment.presenter).getTrackingStatus(), ((ITrackingDetailContract.AbsTrackingDetailPresenter) trackingDetailFragment.presenter).getCourierSlug()));
    }

    public NotifyMeRunnable(TrackingDetailFragment trackingDetailFragment) {
        this.fragment = trackingDetailFragment;
    }
}
