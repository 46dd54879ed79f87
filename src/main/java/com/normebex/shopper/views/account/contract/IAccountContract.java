/*
 * Pairs the account page's presenter, which loads the account and logs out, with the view that
 * shows progress or an error message.
 */
package com.normebex.shopper.views.account.contract;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

import com.normebex.shopper.views.base.MvpView;

import app.base.mvp.LifecycleHolder;

public interface IAccountContract {

    /**
     * Typed on any LifecycleHolder rather than on AccountView, so the view type is not tied to
     * this contract.
     */
    abstract class AbsAccountPresenter<V extends LifecycleHolder> extends MvpBasePresenter<V> {

        public AbsAccountPresenter(V view) {
            super(view);
        }

        public abstract void loadAccount();

        /** The account page's logout (its confirm dialog calls it). */
        public abstract void logout();
    }

    interface AccountView extends MvpView {

        void showProgress();

        void showError(String error);
    }
}
