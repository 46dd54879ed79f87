/*
 * Declares the presenter contract for a FeedsRefreshView: subclasses must supply refresh and
 * report whether the list is editable.
 */
package com.normebex.shopper.views.shipment.contract

import app.feed.view.FeedsRefreshView
import com.normebex.common.mvp.base.view.MvpBasePresenter

interface NewTrackingListContract {

    abstract class AbsNewTrackingListPresenter(view: FeedsRefreshView) :
        MvpBasePresenter<FeedsRefreshView>(view) {

        abstract fun refresh()

        abstract fun isEditable(): Boolean
    }
}
