/*
 * Receives debounced text changes from the country search box and filters the presenter's cached
 * country list. If the list is not loaded yet, it triggers a load instead. An empty query restores
 * the full list. Otherwise it keeps the countries whose names contain the query, ignoring case,
 * and hands the matches to the view.
 */
package app.tracking.add.sheet;


import com.normebex.framework.http.apis.tracking.data.CountryData;
import com.normebex.shopper.views.tracking.present.CountrySearchPresenter;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CountryFilterObserver implements Observer {
    public final CountrySearchFragment searchFragment;

    public CountryFilterObserver(CountrySearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override // io.reactivex.Observer
    public void onComplete() {
    }

    @Override // io.reactivex.Observer
    public void onError(Throwable error) {
    }

    @Override // io.reactivex.Observer
    public void onNext(Object event) {
        // Each event must be a TextViewTextChangeEvent; any other type fails the cast with
        // ClassCastException.
        String searchText = ((com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent) event).getText().toString();
        CountrySearchPresenter presenter = (CountrySearchPresenter) this.searchFragment.presenter;
        if (presenter.countries == null) {
            presenter.loadCountries();
            return;
        }
        if ("".equals(searchText)) {
            presenter.view.showAllCountries();
            return;
        }
        String lowerCase = searchText.toLowerCase();
        ArrayList<CountryData.CountriesData> arrayList = new ArrayList<>();
        for (CountryData.CountriesData item : presenter.countries) {
            if (item != null) {
                String name = item.getName();
                // Example: typing Ger lowercases to ger, so both Germany and Algeria match. Null
                // items and null names are skipped.
                if (name != null && name.toLowerCase().contains(lowerCase)) {
                    arrayList.add(item);
                }
            }
        }
        presenter.view.setFilteredCountries(arrayList);
    }

    @Override // io.reactivex.Observer
    public void onSubscribe(Disposable disposable) {
    }
}
