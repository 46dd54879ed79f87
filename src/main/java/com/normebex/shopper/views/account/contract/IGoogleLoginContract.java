/*
 * Pairs the presenter that links, lists and unlinks Google identities with the view that shows
 * them. The presenter starts sign-in, takes the connection the user picked, binds an account
 * string or unbinds through an IdentityConnectionRequest. The view shows loading, errors, the
 * account list and the state of a single connection.
 */
package com.normebex.shopper.views.account.contract;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

import core.app.framework.http.apis.identity.data.IdentityConnection;
import core.app.framework.http.body.account.IdentityConnectionRequest;
import core.app.ui.mvp.view.MvpView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IGoogleLoginContract {

    abstract class AbsGoogleLoginPresenter extends MvpBasePresenter<GoogleLoginView> {

        public AbsGoogleLoginPresenter(GoogleLoginView view) {
            super(view);
        }

        public abstract void signInWithGoogle();

        public abstract void onAccountPicked(IdentityConnection connection);

        public abstract void unbindAccount(IdentityConnectionRequest request);

        public abstract void bindGoogleAccount(String account);
    }

    interface GoogleLoginView extends MvpView {
        void showLoading();

        void showError(String error);

        void showAccountList(@NotNull List<IdentityConnection> accounts);

        void showConnectedAccount(@NotNull IdentityConnection account);

        void showDisconnectedAccount(IdentityConnection account);

        void showCredentialsResult(String error, String account);
    }
}
