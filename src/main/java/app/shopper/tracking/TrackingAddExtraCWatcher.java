package app.shopper.tracking;

import android.text.Editable;
import android.view.View;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

import app.base.ui.text.SimpleTextWatcher;

/**
 * Hides the state error as soon as the text changes and refreshes the submit button after every
 * edit.
 */
public class TrackingAddExtraCWatcher extends SimpleTextWatcher {
    public final TrackingAddActivity activity;

    public TrackingAddExtraCWatcher(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TrackingAddActivity.checkPresenterCourier(activity, count);
        activity.binding.trackingInvalidStateTv.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitButton();
    }
}
