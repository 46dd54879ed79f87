/*
 * Presenter contract for the region picker: subclasses bind to a RegionPickerView and load regions
 * with no arguments.
 */
package com.normebex.shopper.views.shipment.location.contract

import app.shipment.location.view.RegionPickerView
import com.normebex.common.mvp.base.view.MvpBasePresenter

class RegionContract {

    abstract class AbsRegionPresenter(view: RegionPickerView):
        MvpBasePresenter<RegionPickerView>(view) {

        abstract fun loadRegions()
    }
}
