package com.normebex.shopper.views.account.presenter;

import account.auth.AccountsService;

import app.account.login.AccountTokenRefresher;
import app.account.view.contract.AccountCallback;
import app.analytics.EventTracker;
import app.core2.AppUtils;
import app.net.observer.BaseRepoObserver;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.account.contract.IAccountContract;

/**
 * Presenter of the account page (AccountSettingsFragment): logs the account out with the server,
 * then the page opens the landing screen.
 */
public class AccountSettingPresenter extends IAccountContract.AbsAccountPresenter<AccountCallback> {

    public AccountSettingPresenter(AccountCallback view) {
        super(view);
    }

    /** The page shows its rows from the session state alone; there is nothing to load. */
    @Override
    public void loadAccount() {
    }

    @Override
    public void logout() {
        final boolean useGoogle = AccountsService.getInstance().isBusy();
        AccountTokenRefresher.Holder.instance.refreshToken(new BaseRepoObserver.Listener<Object>() {
            @Override
            public void onSuccessData(Object data) {
                EventTracker.INSTANCE.trackLogout(useGoogle, true, -1);
                view.onLoggedOut();
            }

            @Override
            public void onComplete() {
                EventTracker.INSTANCE.trackLogout(useGoogle, false, -1);
                view.showError(AppUtils.getStringRes(R.string.account_logout_failed));
            }
        }, true);
    }
}
