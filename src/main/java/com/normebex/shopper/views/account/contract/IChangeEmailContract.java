/*
 * Pairs a presenter that submits a ChangeCredentialRequest to change the email with the view it
 * drives: a loading state, a general error, an error tied to one named field, and closing the
 * dialog.
 */
package com.normebex.shopper.views.account.contract;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

import androidx.annotation.NonNull;

import core.app.framework.http.body.account.ChangeCredentialRequest;
import core.app.ui.mvp.view.MvpView;

import org.jetbrains.annotations.NotNull;

public interface IChangeEmailContract {

    abstract class AbsChangeEmailPresenter extends MvpBasePresenter<ChangeEmailView> {

        public AbsChangeEmailPresenter(ChangeEmailView view) {
            super(view);
        }

        public abstract void changeEmail(@NonNull ChangeCredentialRequest request);
    }

    interface ChangeEmailView extends MvpView {

        void showLoading();

        void showError(String error);

        /**
         * fieldName names the input to flag and is annotated as never null.
         */
        void showFieldError(@NotNull String fieldName);

        void dismissDialog();
    }
}
