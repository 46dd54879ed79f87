package app.tracking.add;

import android.text.Editable;

import app.base.ui.text.SimpleTextWatcher;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

/**
 * Updates the button after each edit and passes the count of inserted characters to
 * checkPresenterCourier.
 */
public class TrackingAddNumberInputWatcherAlt extends SimpleTextWatcher {

    public final TrackingAddActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
        this.activity.updateButtonEnabled();
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        TrackingAddActivity.checkPresenterCourier(this.activity, count);
    }

    public TrackingAddNumberInputWatcherAlt(TrackingAddActivity activity) {
        this.activity = activity;
    }
}
