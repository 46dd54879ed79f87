/*
 * Closes a BaseWebViewActivity when the view it is attached to is clicked, by calling finish on
 * that activity. It keeps a reference to the activity for as long as the listener exists.
 */
package app.web.nav;

import android.view.View;

import com.normebex.shopper.views.web.BaseWebViewActivity;

public final class FinishClickListener implements View.OnClickListener{

	public final BaseWebViewActivity activity;

	public FinishClickListener(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		this.activity.finish();
	}
}
