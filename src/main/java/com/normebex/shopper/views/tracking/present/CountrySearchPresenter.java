/*
 * Loads the full country list for the country search screen. loadCountries turns the view's
 * progress bar on and subscribes to the tracking service's country request on the IO scheduler. A
 * listener wrapped in CountryCallback then hands the result back to the view.
 */
package com.normebex.shopper.views.tracking.present;

import app.action.TaskExecutors;
import app.net.observer.BaseRepoObserver;
import app.net.observer.TrackingService;
import com.normebex.shopper.views.tracking.contract.ICountrySearchConstract.CountrySearchView;
import app.tracking.add2.CountrySearchHideLoadingTask;
import b.a.a.a.s.courierdetect.callback.CountryCallback;
import app.util2.ThreadUtils;

import androidx.annotation.NonNull;

import com.normebex.framework.http.apis.tracking.data.CountryData;
import com.normebex.shopper.views.tracking.contract.ICountrySearchContract$AbstractCountrySearchPresenter;

import java.util.List;

public class CountrySearchPresenter extends ICountrySearchContract$AbstractCountrySearchPresenter {

    /**
     * Holds the last non-null list received; it stays null until a load succeeds and is not
     * cleared when a later load returns null.
     */
    public List<CountryData.CountriesData> countries;

    public CountrySearchPresenter(@NonNull CountrySearchView view) {
        super(view);
    }


    public final void loadCountries() {
        view.setProgressBarVisible(true);
        BaseRepoObserver.Listener<List<CountryData.CountriesData>> listener = new BaseRepoObserver.Listener<List<CountryData.CountriesData>>() {

            @Override
            public void onSuccessData(List<CountryData.CountriesData> data) {
                view.setProgressBarVisible(false);
                // A null result hides the progress bar but leaves countries and the view's list
                // unchanged.
                if (data != null) {
                    countries = data;
                    view.setAllCountries(countries);
                }
            }

            @Override
            public void onComplete() {
                // Runs CountrySearchHideLoadingTask on the view 2 s after the request
                // completes.
                ThreadUtils.postDelayed(new CountrySearchHideLoadingTask(view), 2000L);
            }
        };

        // The subscription is not stored, so calling loadCountries twice starts two requests, and
        // each result replaces countries.
        TrackingService.getInstance().getCheckoutApi().listAllCountries()
                .subscribeOn(TaskExecutors.getIoScheduler())
                .subscribe(new CountryCallback(listener));
    }
}
