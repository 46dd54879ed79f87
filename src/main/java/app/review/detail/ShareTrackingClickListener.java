/*
 * Click handler that asks the presenter for share info and, when there is some, opens a link share
 * of its shareUrl with the fragment's context.
 */
package app.review.detail;

import android.view.View;

import app.activity.util.ShareUtils;
import app.shipment.detail.state.ShareInfo;

import com.normebex.shopper.views.shipment.detail.contract.ITrackingDetailContract;

public final class ShareTrackingClickListener implements View.OnClickListener {
    public final TrackingDetailFragment owner;

    @Override
    public final void onClick(View view) {
        TrackingDetailFragment trackingDetailFragment = this.owner;
        // The presenter cast throws ClassCastException if the fragment's presenter is of another
        // type.
        ShareInfo shareInfo =
                ((ITrackingDetailContract.AbsTrackingDetailPresenter) trackingDetailFragment.presenter).getShareInfo();
        // With no share info, nothing is shared; otherwise its URL is passed to shareLink as the link.
        if (shareInfo != null) {
            // requireContext throws if the fragment is no longer attached when the click arrives.
            ShareUtils.shareLink(trackingDetailFragment.requireContext(), shareInfo.shareUrl);
        }
    }

    public ShareTrackingClickListener(TrackingDetailFragment trackingDetailFragment) {
        this.owner = trackingDetailFragment;
    }
}
