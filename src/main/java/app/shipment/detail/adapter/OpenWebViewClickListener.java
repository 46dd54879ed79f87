/*
 * Opens a URL in TrackingWebViewActivity when a throttled click arrives, using the activity of the
 * fragment reached through the adapter's listener.
 */
package app.shipment.detail.adapter;

import android.view.View;

import app.base.ui.ThrottledClickListener;
import app.review.detail.PresenterCallbackAdapter;

import com.normebex.shopper.views.web.TrackingWebViewActivity;

public class OpenWebViewClickListener extends ThrottledClickListener {
  public final OrderDetailAdapter adapter;
  public final String url;

  public OpenWebViewClickListener(OrderDetailAdapter adapter, String url) {
    this.adapter = adapter;
    this.url = url;
  }

  @Override public void onThrottledClick(View v) {
    // This cast requires adapter.listener to be a PresenterCallbackAdapter. A null listener fails
    // when reading cb.fragment.
    PresenterCallbackAdapter cb = (PresenterCallbackAdapter) adapter.listener;
    TrackingWebViewActivity.startWithHost(cb.fragment.getActivity(), url);
  }
}
