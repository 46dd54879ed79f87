package com.normebex.shopper.views.account.contract;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

import com.normebex.shopper.views.base.MvpView;

public interface IAccountContract {

    /**
     * Presenter for the account screen. The view is fixed at construction and handed to
     * MvpBasePresenter.
     */
    abstract class AbsAccountPresenter extends MvpBasePresenter<AccountView> {

        public AbsAccountPresenter(AccountView view) {
            super(view);
        }

        public abstract void loadAccount();
    }

    interface AccountView extends MvpView {

        void showProgress();

        void showError(String error);
    }
}
