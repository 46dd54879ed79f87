/*
 * Loads regions from the checkout API using the keyword the view holds and the current locale tag,
 * maps the reply with RegionMapper, and shows it under a single header row. Work subscribes on the
 * IO scheduler and results arrive on the main thread; errors only flip the view's loading flag.
 */
package com.normebex.shopper.views.shipment.location.presenter

import app.action.TaskExecutors
import app.core2.AppUtils
import app.feed.click.CountryListItemEntity
import app.locale.LocaleUtils
import app.net.observer.RequestObserver
import app.net.observer.TrackingService
import app.shipment.location.RegionMapper
import app.shipment.location.view.RegionPickerView
import com.normebex.NormeBex.R
import com.normebex.shopper.views.shipment.location.contract.RegionContract.AbsRegionPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

class RegionPresenter(view: RegionPickerView) : AbsRegionPresenter(view) {

    private val trackingKtApi by lazy {
        TrackingService.getInstance().getCheckoutApi()
    }

    override fun loadRegions() {
        val lang = AppUtils.getLocaleTag(LocaleUtils.getCurrentLocale())
        // The keyword is read from the view at call time, so loadRegions takes no argument and
        // uses whatever the view holds when it is invoked.
        val keyword = view.getKeyword()
        trackingKtApi.listStates(keyword, lang)
            .lift(view.autoDispose())
            .map(RegionMapper(this))
            .subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RequestObserver<Any>() {
                override fun onData(data: Any) {
                    // This is an unchecked cast: the check covers only List, so mapper output with
                    // elements of another type fails later, when those elements are read.
                    val items = data as List<CountryListItemEntity>
                    // An empty list is passed through without a header; otherwise two regions
                    // become three rows, with the header first.
                    if (items.isEmpty()) {
                        view.setRegionItems(items)
                        return
                    }
                    val ret: MutableList<CountryListItemEntity> = ArrayList()
                    val header = AppUtils.getStringRes(R.string.text_region_list_header)
                    ret.add(CountryListItemEntity(header, itemType = 1))
                    ret.addAll(items)
                    view.setRegionItems(ret)
                }

                override fun isIgnoredError(it: Throwable): Boolean {
                    view.setLoading(true)
                    return true
                }

                override fun handleError(it: Throwable): Boolean {
                    view.setLoading(false)
                    return true
                }
            })
    }
}
