/*
 * Declares the abstract presenter base that ties an EmailListView to the shared MVP presenter
 * type.
 */
package com.normebex.shopper.views.tracking.email.contract

import app.email.list.view.EmailListView
import com.normebex.common.mvp.base.view.MvpBasePresenter

object EmailListContract {

    abstract class AbsEmailListPresenter(view: EmailListView) : MvpBasePresenter<EmailListView>(view)

}
