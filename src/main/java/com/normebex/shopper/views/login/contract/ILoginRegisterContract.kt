/*
 * Holds the landing screen's presenter base. An implementation takes the ActivityView in its
 * constructor and keeps a login flag through a setter and getter pair.
 */
package com.normebex.shopper.views.login.contract

import app.page.view.ActivityView
import com.normebex.common.mvp.base.view.MvpBasePresenter

interface ILoginRegisterContract {

    /**
     * What the login/register landing screen asks of its presenter.
     */
    abstract class AbsLoginRegisterPresenter(view: ActivityView) : MvpBasePresenter<ActivityView>(view) {
        abstract fun logout()

        abstract fun checkAnonymousToken()

        abstract fun setLoginFlag(loginFlag: Boolean)

        abstract fun getLoginFlag(): Boolean

        abstract fun clearDeactivateLock()
    }
}
