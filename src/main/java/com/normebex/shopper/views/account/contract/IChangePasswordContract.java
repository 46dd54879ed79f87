/*
 * Pairs a presenter that submits a ChangeCredentialRequest to change the password with its view,
 * which shows or dismisses loading, reports a general or per-field error, and confirms a
 * successful change.
 */
package com.normebex.shopper.views.account.contract;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

import androidx.annotation.NonNull;

import core.app.framework.http.body.account.ChangeCredentialRequest;
import core.app.ui.mvp.view.MvpView;

import org.jetbrains.annotations.NotNull;

public interface IChangePasswordContract {

    abstract class AbsChangePasswordPresenter extends MvpBasePresenter<ChangePasswordView> {

        public AbsChangePasswordPresenter(ChangePasswordView view) {
            super(view);
        }

        /**
         * Takes the same request type as changeEmail in IChangeEmailContract.
         */
        public abstract void changePassword(@NonNull ChangeCredentialRequest request);
    }

    interface ChangePasswordView extends MvpView {

        void showLoading();

        void showError(String error);

        void showFieldError(@NotNull String fieldName);

        void showPasswordChanged();

        void dismissLoading();
    }
}
