package app.tracking.add2;

import app.tracking.add.contract.CountrySearchView;

import com.normebex.shopper.views.tracking.present.CountrySearchPresenter;

/**
 * Runnable that ends the country search loading state: stops the loading indicator, then hides the
 * progress bar on the view reached through the wrapped listener.
 */
public final class CountrySearchHideLoadingTask implements Runnable {

    public final CountrySearchPresenter.CountriesListener wrapper;

    public CountrySearchHideLoadingTask(CountrySearchPresenter.CountriesListener ref) {
        wrapper = ref;
    }

    @Override
    public final void run() {
        CountrySearchPresenter.CountriesListener listener = wrapper;
        ((CountrySearchView) listener.this$0.view).finishLoading();
        ((CountrySearchView) listener.this$0.view).setProgressBarVisible(false);
    }
}
