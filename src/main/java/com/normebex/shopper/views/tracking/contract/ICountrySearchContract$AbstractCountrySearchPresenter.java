/*
 * Abstract base for the country search presenter, typed to CountrySearchView; it only hands the
 * view to MvpBasePresenter.
 */
package com.normebex.shopper.views.tracking.contract;

import com.normebex.shopper.views.tracking.contract.ICountrySearchConstract.CountrySearchView;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

public abstract class ICountrySearchContract$AbstractCountrySearchPresenter extends MvpBasePresenter<CountrySearchView> {
    public ICountrySearchContract$AbstractCountrySearchPresenter(CountrySearchView view) {
        super(view);
    }
}
