/*
 * Combines ProgressAccountView and TrackingWebView into one type and adds no methods of its own.
 */
package app.web.callback;

import app.account.base.ProgressAccountView;

import com.normebex.shopper.views.web.contract.ITrackingWebContract;

public interface WebCallback extends ProgressAccountView, ITrackingWebContract.TrackingWebView {

}
