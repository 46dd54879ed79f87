package app.tracking.add2;

import com.normebex.shopper.views.tracking.contract.ICountrySearchConstract.CountrySearchView;

/**
 * Runnable that ends the country search loading state: stops the loading indicator, then hides the
 * progress bar on the given view.
 */
public final class CountrySearchHideLoadingTask implements Runnable {

    public final CountrySearchView view;

    public CountrySearchHideLoadingTask(CountrySearchView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.hideLoading();
        view.setProgressBarVisible(false);
    }
}
