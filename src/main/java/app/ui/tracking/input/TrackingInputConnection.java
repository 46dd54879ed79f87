/*
 * Wraps an input method connection so that after text is committed or a key event is sent, the
 * courier name from the tracking-add activity is copied into its presenter's emailPassword field.
 * Both overrides forward to the wrapped connection first and return its result unchanged.
 */
package app.ui.tracking.input;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import app.tracking.add.TrackingAddActivityCallback;

import com.normebex.shopper.views.tracking.TrackingAddActivity;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

public class TrackingInputConnection extends InputConnectionWrapper {

    /**
     * When set, this must be a TrackingAddActivityCallback, or the casts below throw
     * ClassCastException. While it is null, the wrapper only forwards calls.
     */
    public TrackingInputListener listener;

    public TrackingInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        boolean ret = super.commitText(text, newCursorPosition);
        if (listener != null) {
            TrackingAddActivity activity = ((TrackingAddActivityCallback) listener).activity;
            ((TrackingAddPresenter) activity.presenter).emailPassword = activity.getCourierName();
        }
        return ret;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        boolean ret = super.sendKeyEvent(event);
        if (listener != null) {
            TrackingAddActivity activity = ((TrackingAddActivityCallback) listener).activity;
            ((TrackingAddPresenter) activity.presenter).emailPassword = activity.getCourierName();
        }
        return ret;
    }
}
