package com.normebex.shopper.views.account.presenter;

import app.account.view.contract.AccountView;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

/**
 * Presenter of the change-password screen. Its submit listener (ChangePasswordClickListener)
 * checks the form and sends the request through the presenter's view and callbacks.
 */
public class ChangePasswordPresenter extends MvpBasePresenter<ChangePasswordPresenter.ChangePasswordView> {

    public ChangePasswordPresenter(ChangePasswordView view) {
        super(view);
    }

    /** The change-password screen: an account view that also marks the form's two rules. */
    public interface ChangePasswordView extends AccountView {

        /** The confirmation differs from the new password. */
        void showPasswordMismatch();

        /** The new password is not 8 to 20 characters long. */
        void showPasswordLengthError();
    }
}
