/*
 * Error mapper for retries. An error whose message is retry_key becomes a 2.5 second timer until
 * the attempt count in the shared RetryContext reaches five. Any other error is passed on as an
 * error stream.
 */
package app.tracking.detail.presenter;

import android.text.TextUtils;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public final class RetryErrorFunction implements Function<Object, Object> {

    public final TrackingDetailPresenter.RetryContext holder;

    public RetryErrorFunction(TrackingDetailPresenter.RetryContext holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final Object apply(Object value) {
        Throwable error = (Throwable)value;
        // TextUtils.equals treats a null message as unequal, so an error without a message ends
        // the stream at once.
        if(!TextUtils.equals(((CharSequence)error.getMessage()), "retry_key")) {
            return Observable.error(error);
        }

        // attempts is incremented before the comparison. Counts 1 through 4 each wait 2500 ms, and
        // the fifth retry_key error is passed on.
        if(++this.holder.attempts < 5) {
            return Observable.timer(2500L, TimeUnit.MILLISECONDS);
        }

        return Observable.error(error);
    }
}
