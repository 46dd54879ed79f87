/*
 * Watches the title field with the same steps as the number watcher: checkPresenterCourier gets
 * the inserted count, the title's invalid hint is hidden on any change, and the submit button is
 * refreshed after the edit.
 */
package app.tracking.add;

import android.text.Editable;
import android.view.View;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

import app.base.ui.text.SimpleTextWatcher;

public class TrackingTitleWatcher extends SimpleTextWatcher {
    public final TrackingAddActivity activity;

    public TrackingTitleWatcher(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TrackingAddActivity.checkPresenterCourier(activity, count);
        activity.binding.trackingTitleInvalidTv.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitButton();
    }
}
