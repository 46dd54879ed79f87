/*
 * Deactivates the current account without a code by sending a no-argument DeactivateParams to the
 * account API. The request runs on the IO scheduler and reports back on the main thread. There the
 * observer logs out locally on success, drives the view's progress bar, and treats one API error
 * code separately from all other failures.
 */
package com.normebex.shopper.views.account.presenter

import app.action.TaskExecutors
import app.net.observer.BaseRepoObserver
import app.net.observer.TrackingService
import app.feature.AccountManager
import app.account.view.contract.VerifyCodeView
import com.normebex.framework.http.params.accounts.DeactivateParams
import com.normebex.framework.http.retrofits.Meta
import com.normebex.framework.http.retrofits.Repo
import com.normebex.shopper.views.account.contract.IDeleteAccountContract
import io.reactivex.android.schedulers.AndroidSchedulers

class DeleteAccountPresenter(view: VerifyCodeView) :
    IDeleteAccountContract.IDeleteAccountPresenter(view) {

    override fun deleteAccount() {
        view.setProgressBarVisible(true)
        val params = DeactivateParams()
        // Subscribed on the IO scheduler and observed on the main thread, so the observer
        // callbacks below can touch the view directly.
        TrackingService.getInstance().accountApi.deactivateAccount(params)
            .subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(view.autoDispose())
            .subscribe(object : BaseRepoObserver<Repo<Any>>() {
                override fun hideLoading() {
                    view.setProgressBarVisible(false)
                }

                override fun onSuccessData(response: Repo<Any>) {
                    // logout(true) runs before the progress bar is hidden and showLoading is
                    // called, so local account state is already cleared when the view reacts.
                    AccountManager.logout(true)
                    view.setProgressBarVisible(false)
                    view.showLoading()
                }

                override fun handleApiError(code: Int, meta: Meta?, e: Throwable?): Boolean {
                    // Only meta code 42291 is handled here: it calls hideLoading and returns true.
                    // A null meta or any other code returns false to BaseRepoObserver.
                    if (meta?.code == 42291) {
                        view.hideLoading()
                        return true
                    }
                    return false
                }
            })
    }
}
