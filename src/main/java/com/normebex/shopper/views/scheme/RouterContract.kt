/*
 * Declares the abstract presenter base, bound to RouterView, that RouterPresenter extends.
 */
package com.normebex.shopper.views.scheme

import app.core.main.ui.router.RouterView
import com.normebex.common.mvp.base.view.MvpBasePresenter

object RouterContract {
    abstract class AbsRouterPresenter(view: RouterView) : MvpBasePresenter<RouterView>(view) {
    }
}
