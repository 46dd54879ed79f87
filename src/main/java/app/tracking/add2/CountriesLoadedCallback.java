/*
 * Turns the country pairs loaded from the cache into CountriesData entries, stores them on the
 * country search presenter and shows them. A list that AppUtils.isCollectionEmpty reports as empty
 * makes the presenter load the countries again instead.
 */
package app.tracking.add2;

import app.task.ResultCallback;
import app.core2.AppUtils;
import app.courier.model.StringPair;

import com.normebex.framework.http.apis.tracking.data.CountryData;
import com.normebex.shopper.views.tracking.present.CountrySearchPresenter;

import java.util.ArrayList;
import java.util.List;

public final class CountriesLoadedCallback implements ResultCallback<List<StringPair>> {

    public final CountrySearchPresenter presenter;

    public CountriesLoadedCallback(CountrySearchPresenter ref) {
        presenter = ref;
    }

    @Override
    public final void onResult(List<StringPair> countries) {
        if (!AppUtils.isCollectionEmpty(countries)) {
            ArrayList<CountryData.CountriesData> countriesData = new ArrayList<>();
            if (!AppUtils.isCollectionEmpty(countries)) {
                // Null pairs are skipped, so the result can be shorter than the input. For
                // example, [("US","United States"), null] gives one entry. It takes its code from
                // first and its name from second.
                for (StringPair country : countries) {
                    if (country == null) {
                        continue;
                    }
                    CountryData.CountriesData data = new CountryData.CountriesData();
                    data.setCode(country.first);
                    data.setName(country.second);
                    countriesData.add(data);
                }
            }
            // The list is stored on the presenter before it is shown, so the presenter holds the
            // same list the view displays.
            presenter.countries = countriesData;
            presenter.view.showCountries(countriesData);
        } else {
            // nothing cached, ask for the countries again
            presenter.loadCountries();
        }
    }
}
