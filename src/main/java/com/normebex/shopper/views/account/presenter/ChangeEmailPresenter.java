/*
 * Sends an email-change request through the account model and drives the view's progress bar,
 * loading state and dialog from the result. On a non-null success body it posts an
 * AccountEmailChangeEvent with the new address and verification flag on the default EventBus,
 * where other presenters such as the profile presenter can subscribe. Failures with code -1 or
 * 42203 get a message on the view and return true; any other code returns false.
 */
package com.normebex.shopper.views.account.presenter;

import app.core2.AppUtils;

import com.normebex.NormeBex.R;
import com.normebex.framework.event.AccountEmailChangeEvent;
import com.normebex.framework.http.apis.account.data.AccountData;
import com.normebex.shopper.views.account.contract.IChangeEmailContract;
import com.normebex.shopper.views.account.model.AccountModelImpl;

import androidx.annotation.NonNull;

import app.util2.ThreadUtils;
import lib.shared.framework.http.apis.account.ChangeEmailRequest;
import lib.shared.framework.http.callback.ApiObserver;

import org.greenrobot.eventbus.EventBus;

public class ChangeEmailPresenter extends IChangeEmailContract.AbsChangeEmailPresenter {

    public ChangeEmailPresenter(IChangeEmailContract.ChangeEmailView view) {
        super(view);
    }

    @Override
    public void changeEmail(@NonNull ChangeEmailRequest request) {
        // The progress bar is shown before the request starts; onSuccess, onFailure and the
        // delayed onComplete task each hide it again.
        getView().setProgressBarVisible(true);
        AccountModelImpl.getInstance().changeEmail(request, new ApiObserver.ResultCallback<AccountData>() {
            @Override
            public void onSuccess(AccountData accountData) {
                // A null body skips the event, but the view is still updated below.
                if (accountData != null) {
                    AccountEmailChangeEvent event = new AccountEmailChangeEvent(
                            accountData.getEmail(),
                            accountData.isEmailVerified());
                    EventBus.getDefault().post(event);
                }
                getView().setProgressBarVisible(false);
                getView().showLoading();
            }

            @Override
            public boolean onFailure(int code, String msg) {
                getView().setProgressBarVisible(false);
                // Code -1 is treated as no connection and shown as a general error, while 42203 is
                // shown against the password field.
                if (code == -1) {
                    getView().showError(AppUtils.getStringRes(R.string.common_no_connection));
                    return true;
                }
                // 42203: the current password is incorrect
                if (code == 42203) {
                    getView().showFieldError(AppUtils.getStringRes(R.string.http_current_password_incorrect));
                    return true;
                }
                // False reports that this callback did not handle the code.
                return false;
            }

            @Override
            public void onComplete() {
                // Waits 2000 ms before hiding progress and dismissing the dialog; getView() is
                // read when the Runnable runs, not when it is posted.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getView().setProgressBarVisible(false);
                        getView().dismissDialog();
                    }
                }, 2000);
            }
        });
    }
}
