package app.tracking.add;

import app.base.message.ButtonState;

import com.normebex.common.widget.submit.SubmitButton;
import com.normebex.shopper.views.tracking.TrackingAddActivity;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import androidx.lifecycle.MutableLiveData;

/**
 * Submit button task: stops the presenter's pending request, if any, and sets the button back to
 * enabled.
 */
public final class TrackingAddSubmitButtonListener implements SubmitButton.BtnTaskListener {
    public final TrackingAddActivity activity;

    public TrackingAddSubmitButtonListener(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTask() {
        TrackingAddActivity activity = this.activity;
        TrackingAddPresenter presenter = (TrackingAddPresenter) activity.presenter;
        // cancel a request that is still running
        io.reactivex.disposables.Disposable disposable = presenter.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            presenter.disposable.dispose();
        }
        // ENABLE is posted whether or not a request was cancelled. Without buttonStateLiveData,
        // the button state is left alone.
        ButtonState state = ButtonState.ENABLE;
        MutableLiveData<ButtonState> buttonState = activity.buttonStateLiveData;
        if (buttonState != null) {
            buttonState.postValue(state);
        }
    }
}
