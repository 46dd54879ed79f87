package app.review.detail;

import android.view.View;

import app.activity.util.ShareUtils;
import app.shipment.detail.state.FeedNameHolder;

import com.normebex.shopper.views.shipment.detail.contract.ITrackingDetailContract;

public final class ShareTrackingClickListener implements View.OnClickListener {
    public final TrackingDetailFragment owner;

    @Override
    public final void onClick(View view) {
        TrackingDetailFragment trackingDetailFragment = this.owner;
        FeedNameHolder feedNameHolder =
                ((ITrackingDetailContract.AbsTrackingDetailPresenter) trackingDetailFragment.presenter).getFeedNameHolder();
        // With no feed name holder, nothing is shared; otherwise its value is passed to shareLink
        // as the link.
        if (feedNameHolder != null) {
            ShareUtils.shareLink(trackingDetailFragment.requireContext(), feedNameHolder.value);
        }
    }

    public ShareTrackingClickListener(TrackingDetailFragment trackingDetailFragment) {
        this.owner = trackingDetailFragment;
    }
}
