/*
 * Updates the user profile through the account model and reacts to email changes posted on the
 * default EventBus. refreshProfile registers this presenter as a subscriber and onDestroyPresenter
 * unregisters it, so onEmailChangeEvent only fires between those two calls. loadProfile does
 * nothing. A profile update shows a message on success, hands failures to ApiErrorHandler, and
 * hides progress and loading 2000 ms after completion.
 */
package com.normebex.shopper.views.account.presenter;

import app.core2.AppUtils;

import android.text.TextUtils;

import com.normebex.NormeBex.R;
import com.normebex.framework.event.AccountEmailChangeEvent;
import com.normebex.framework.http.apis.account.data.AccountData;
import com.normebex.shopper.views.account.contract.IProfileActivityContract;
import com.normebex.shopper.views.account.model.AccountModelImpl;

import androidx.annotation.NonNull;
import e.b.x0;

import app.util2.ThreadUtils;
import lib.shared.framework.http.apis.account.ProfileRequest;
import lib.shared.framework.http.callback.ApiErrorHandler;
import lib.shared.framework.http.callback.ApiObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileActivityPresenter extends IProfileActivityContract.AbsProfileActivityPresenter {

    public ProfileActivityPresenter(IProfileActivityContract.ProfileActivityView view) {
        super(view);
    }

    @Override
    public void loadProfile() {
    }

    @Override
    public void onDestroyPresenter() {
        // Pairs with the register call in refreshProfile.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so the view calls below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmailChangeEvent(AccountEmailChangeEvent event) {
        if (event == null) {
            return;
        }

        // The message is shown before the email check, so it appears even when the event carries
        // no address.
        getView().showError(AppUtils.getStringRes(R.string.account_email_change_msg));

        // A fresh AccountData carries only the new email; its other fields keep their defaults
        // when passed to showProfile.
        AccountData accountData = new AccountData();
        if (!TextUtils.isEmpty(event.email)) {
            accountData.setEmail(event.email);
            getView().showProfile(accountData);
        }
    }

    @Override
    public void refreshProfile() {
        // greenrobot EventBus throws if the same object registers twice, so this must not run
        // again before onDestroyPresenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void updateProfile(@NonNull ProfileRequest request) {
        getView().setProgressBarVisible(true);
        AccountModelImpl.getInstance().updateProfile(request, new ApiObserver.ResultCallback<AccountData>() {
            @Override
            public void onSuccess(AccountData accountData) {
                getView().showLoading();
                getView().showError(AppUtils.getStringRes(R.string.account_profile_update_msg));
                getView().setProgressBarVisible(false);
            }

            @Override
            @x0
            public boolean onFailure(int code, String msg) {
                // Passes this callback with the code and message to the shared handler, whose
                // return value says whether the error was handled.
                return ApiErrorHandler.handleError(this, code, msg);
            }

            @Override
            public void onComplete() {
                // Hides progress and dismisses loading after 2000 ms, whatever the request's
                // outcome.
                ThreadUtils.postDelayed(() -> {
                    getView().setProgressBarVisible(false);
                    getView().dismissLoading();
                }, 2000);
            }
        });
    }
}
