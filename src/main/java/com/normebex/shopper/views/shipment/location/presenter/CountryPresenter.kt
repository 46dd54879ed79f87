/*
 * Fetches countries from the checkout API for a keyword and the current locale tag, and turns the
 * reply into a sectioned list for the view. The request subscribes on the IO scheduler,
 * CountryMapper turns the raw reply into a LoadCountryListResult, and onData runs on the main
 * thread, where it adds header rows before calling setCountryItems. Errors only toggle the view's
 * searching flag.
 */
package com.normebex.shopper.views.shipment.location.presenter

import app.action.TaskExecutors
import app.core2.AppUtils
import app.feed.click.CountryListItemEntity
import app.locale.LocaleUtils
import app.net.observer.RequestObserver
import app.net.observer.TrackingService
import app.shipment.location.CountryMapper
import app.shipment.location.view.CountryPickerView
import com.normebex.NormeBex.R
import com.normebex.shopper.views.shipment.location.contract.CountryContract.AbsCountryPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

class CountryPresenter(view: CountryPickerView) : AbsCountryPresenter(view) {

    /**
     * Resolved on the first loadCountries call and reused afterwards.
     */
    private val trackingKtApi by lazy {
        TrackingService.getInstance().getCheckoutApi()
    }

    override fun loadCountries(keyword: String?) {
        val lang = AppUtils.getLocaleTag(LocaleUtils.getCurrentLocale())
        // autoDispose ties the request to the view; observeOn must stay after map so that onData,
        // which touches the view, runs on the main thread.
        trackingKtApi.searchCountries(keyword, lang)
            .lift(view.autoDispose())
            .subscribeOn(TaskExecutors.getIoScheduler())
            .map(CountryMapper(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RequestObserver<Any>() {
                override fun onData(data: Any) {
                    // The cast holds only if CountryMapper emits a LoadCountryListResult; any
                    // other type throws ClassCastException here.
                    val list: LoadCountryListResult = data as LoadCountryListResult
                    val items: List<CountryListItemEntity> = list.list
                    // An empty result goes through unchanged, so no header row is shown without
                    // countries below it.
                    if (items.isEmpty()) {
                        view.setCountryItems(items)
                        return
                    }
                    val ret: MutableList<CountryListItemEntity> = ArrayList()
                    // With a keyword such as "fr", or with no known current country, the rows are
                    // one header plus the matches; with no keyword and a current country, three
                    // matches become six rows: current-location header, current country, list
                    // header, then the three.
                    if (!keyword.isNullOrEmpty() || list.currentCountry == null) {
                        val header = AppUtils.getStringRes(R.string.text_country_list_header)
                        ret.add(CountryListItemEntity(header, itemType = 1))
                        ret.addAll(items)
                    } else {
                        // current
                        val current = AppUtils.getStringRes(R.string.text_current_location)
                        ret.add(CountryListItemEntity(current, itemType = 1))
                        ret.add(list.currentCountry)
                        // list
                        val header = AppUtils.getStringRes(R.string.text_country_list_header)
                        ret.add(CountryListItemEntity(header, itemType = 1))
                        ret.addAll(items)
                    }
                    view.setCountryItems(ret)
                }

                override fun isIgnoredError(it: Throwable): Boolean {
                    view.setSearching(true)
                    return true
                }

                override fun handleError(it: Throwable): Boolean {
                    view.setSearching(false)
                    return true
                }
            })
    }

    data class LoadCountryListResult(
        val list: List<CountryListItemEntity>,
        val currentCountry: CountryListItemEntity?)
}
