package app.tracking.add;

import android.text.Editable;
import android.view.View;

import app.activity.util.ShipmentHelper;
import app.base.message.ButtonState;
import app.base.ui.text.SimpleTextWatcher;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

import androidx.lifecycle.MutableLiveData;

public class TrackingAddMaxLengthTextWatcher extends SimpleTextWatcher {

    public final TrackingAddActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
        int length = editable.length();
        boolean showClear = false;
        // A title over 50 characters shows the error and disables the button; exactly 50 is
        // allowed.
        if (length > 50) {
            this.activity.binding.trackingTitleInvalidTv.setVisibility(View.VISIBLE);
            ButtonState state = ButtonState.DISABLE;
            MutableLiveData<ButtonState> buttonState = this.activity.buttonStateLiveData;
            if (buttonState != null) {
                buttonState.postValue(state);
            }
        }

        this.activity.updateButtonEnabled();
        // The title clear button is only updated while editing the title, and it shows for any
        // non-empty text.
        if (this.activity.isEditTrackingTitle()) {
            if (length > 0) {
                showClear = true;
            }

            ShipmentHelper.setVisibleOrGone(this.activity.binding.titleDeleteRl, showClear);
        }

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Every edit first hides the length error; afterTextChanged shows it again if the title is
        // still over 50.
        this.activity.binding.trackingTitleInvalidTv.setVisibility(View.GONE);
    }

    public TrackingAddMaxLengthTextWatcher(TrackingAddActivity activity) {
        this.activity = activity;
    }
}
