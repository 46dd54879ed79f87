/*
 * View contract for a country picker, with separate calls for the full list, search results, a
 * failed load and an empty result.
 */
package app.tracking.add.contract;

import com.normebex.framework.http.apis.tracking.data.CountryData;

import java.util.List;

import com.normebex.shopper.views.base.MvpView;

public interface CountryView extends MvpView {
    void showCountries(List<CountryData.CountriesData> countries);

    void showSearchedCountries(List<CountryData.CountriesData> countries);

    void showLoadFailed();

    void showEmpty();
}
