package app.shopper.tracking;

import android.text.Editable;
import android.view.View;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

import app.base.ui.text.SimpleTextWatcher;

/**
 * Hides the postal code error as soon as the text changes and refreshes the submit button after every
 * edit.
 */
public class TrackingAddExtraBWatcher extends SimpleTextWatcher {
    public final TrackingAddActivity activity;

    public TrackingAddExtraBWatcher(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TrackingAddActivity.checkPresenterCourier(activity, count);
        activity.binding.trackingPostalCodeInvalidTv.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitButton();
    }
}
