package app.tracking.detail.presenter;

import android.text.TextUtils;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

import i.c.m_2;

import java.util.concurrent.TimeUnit;

/**
 * Decides from the error message whether a retry_key failure is tried again.
 */
public final class RetryErrorFunction implements i.c.d0.d {

    public final TrackingDetailPresenter.RetryContext holder;

    public RetryErrorFunction(TrackingDetailPresenter.RetryContext holder) {
        super();
        this.holder = holder;
    }

    @Override  // i.c.d0.d
    public final Object apply(Object value) {
        Throwable error = (Throwable)value;
        // Any error other than retry_key is passed on wrapped, without counting an attempt.
        if(!TextUtils.equals(((CharSequence)error.getMessage()), "retry_key")) {
            return new i.c.e0.e.e.l_2<>(new i.c.e0.b.a_2.g_2<>(error));
        }

        // attempts lives on the shared holder. Starting from 0, the first four retry_key errors
        // get the 2500 ms value and the fifth is passed on.
        if(++this.holder.attempts < 5) {
            return m_2.u(2500L, TimeUnit.MILLISECONDS);
        }

        return new i.c.e0.e.e.l_2<>(new i.c.e0.b.a_2.g_2<>(error));
    }
}
