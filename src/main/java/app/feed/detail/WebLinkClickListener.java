/*
 * A click handler for a shop link. It opens the URL in the in-app web view only when
 * ShipmentHelper accepts it as an http URL, then reports a shop logo click to the fragment's
 * presenter. Any other URL makes the click do nothing.
 */
package app.feed.detail;

import android.content.Context;
import android.view.View;

import app.activity.util.ShipmentHelper;
import app.review.detail.TrackingDetailFragment;

import com.normebex.shopper.views.shipment.detail.contract.ITrackingDetailContract;
import com.normebex.shopper.views.shipment.helper.TrackingDetailViewHelper;
import com.normebex.shopper.views.web.TrackingWebViewActivity;

public final class WebLinkClickListener implements View.OnClickListener {
    public final TrackingDetailViewHelper helper;
    public final String url;
    public final Context context;

    public WebLinkClickListener(TrackingDetailViewHelper helper, String url, Context context) {
        this.helper = helper;
        this.url = url;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (ShipmentHelper.isHttpUrl(this.url)) {
            TrackingWebViewActivity.start(this.context, this.url);
            // When no callback is attached, the page still opens but the presenter is not told.
            // The casts assume the callback is a TrackingDetailFragment whose presenter is an
            // AbsTrackingDetailPresenter.
            TrackingDetailViewHelper.ViewHelperCallback callback = this.helper.callback;
            if (callback != null) {
                ((ITrackingDetailContract.AbsTrackingDetailPresenter) ((TrackingDetailFragment) callback).presenter).onShopLogoClick();
            }
        }
    }
}
