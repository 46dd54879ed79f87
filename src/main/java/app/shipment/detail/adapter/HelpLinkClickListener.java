/*
 * Throttled click handler that opens a fixed help-center page in the in-app tracking web view,
 * started from the clicked view's context.
 */
package app.shipment.detail.adapter;

import android.view.View;

import app.base.ui.ThrottledClickListener;

import com.normebex.shopper.views.web.TrackingWebViewActivity;

public class HelpLinkClickListener extends ThrottledClickListener {
    public HelpLinkClickListener(CourierAndNumberAdapter adapter) {
    }

    @Override
    public void onThrottledClick(View v) {
        TrackingWebViewActivity.start(v.getContext(), "https://help.example/hc/en-us/sections/115003112508");
    }
}
