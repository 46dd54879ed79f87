/*
 * Defines the MVP contract for the country search screen. The view side receives country lists,
 * search results, an empty state, loading and progress changes and error string resources; the
 * presenter side offers loading all countries and searching from an EditText, and is built around
 * the view it is given.
 */
package com.normebex.shopper.views.tracking.contract;

import android.widget.EditText;

import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.framework.http.apis.tracking.data.CountryData;
import com.normebex.shopper.views.base.MvpView;

import androidx.annotation.StringRes;

import java.util.List;

public interface ICountrySearchConstract {

    interface CountrySearchView extends MvpView {
        void showErrorRes(@StringRes int res);

        void showCountries(List<CountryData.CountriesData> data);

        void showSearchResults(List<CountryData.CountriesData> data);

        void showEmptyView();

        void hideLoading();

        void setProgressBarVisible(boolean visible);

        void setAllCountries(List<CountryData.CountriesData> countries);

        void showAllCountries();

        void setFilteredCountries(List<CountryData.CountriesData> countries);
    }

    abstract class AbstractCountrySearchPresenter extends MvpBasePresenter<CountrySearchView> {

        public AbstractCountrySearchPresenter(CountrySearchView view) {
            super(view);
        }

        public abstract void loadCountries();

        /**
         * Receives the input field itself rather than its text, so the implementation reads the
         * query from the view.
         */
        public abstract void searchCountry(EditText input);
    }
}
