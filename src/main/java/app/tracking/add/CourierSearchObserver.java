/*
 * Receives text-change events from the courier search field and starts a courier search for each
 * key, unless the key equals the email stored on the presenter.
 */
package app.tracking.add;

import android.text.TextUtils;

import com.normebex.shopper.views.tracking.TrackingAddActivity;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import app.log.Logger;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CourierSearchObserver implements Observer<Object> {
    public final TrackingAddActivity activity;

    public CourierSearchObserver(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object sampleUiEvent) {
        // This assumes the stream emits only TextViewTextChangeEvent; any other item fails the
        // cast.
        String key = ((TextViewTextChangeEvent) sampleUiEvent).getText().toString();

        TrackingAddPresenter presenter = (TrackingAddPresenter) activity.presenter;
        // TextUtils.equals treats two nulls as equal. On a mismatch the stored email is cleared
        // first, so a later event with that same text searches instead of being skipped.
        if (!TextUtils.equals(key, presenter.email)) {
            presenter.email = null;
            presenter.searchCourier(key);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.logFatal(e);
    }

    @Override
    public void onComplete() {
    }
}
