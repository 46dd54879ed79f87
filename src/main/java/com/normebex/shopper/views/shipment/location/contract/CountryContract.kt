/*
 * Presenter contract for the country picker: subclasses bind to a CountryPickerView and load
 * countries for an optional keyword.
 */
package com.normebex.shopper.views.shipment.location.contract

import app.shipment.location.view.CountryPickerView
import com.normebex.common.mvp.base.view.MvpBasePresenter

class CountryContract {

    abstract class AbsCountryPresenter(view: CountryPickerView):
        MvpBasePresenter<CountryPickerView>(view) {

        abstract fun loadCountries(keyword: String?)
    }
}
