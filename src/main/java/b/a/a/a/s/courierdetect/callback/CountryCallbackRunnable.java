/*
 * Runnable posted to the UI thread that hands the response's country list to the listener held by
 * a CountryCallback.
 */
package b.a.a.a.s.courierdetect.callback;

import com.normebex.framework.http.apis.tracking.data.CountryData;

import java.util.List;

import app.net.observer.BaseRepoObserver;

public final class CountryCallbackRunnable implements Runnable {
    public final CountryCallback callback;
    public final CountryData countryData;

    public CountryCallbackRunnable(CountryCallback countryCallback, CountryData countryData) {
        this.callback = countryCallback;
        this.countryData = countryData;
    }

    @Override
    public final void run() {
        CountryCallback countryCallback = this.callback;
        // The listener is read when the runnable runs, not when it is built, so a listener cleared
        // in between receives nothing.
        BaseRepoObserver.Listener<List<CountryData.CountriesData>> listener = countryCallback.callback;
        if (listener != null) {
            listener.onSuccessData(countryData.getCountries());
        }
    }
}
