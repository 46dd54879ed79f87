/*
 * Submit handler for the change password screen. It reads the three password fields, hides the
 * keyboard and checks the new password locally. If the checks pass, it sends a change request
 * through the identity API, and the presenter handles loading and the result.
 */
package app.main.shopper.views.account;

import android.text.TextUtils;
import android.view.View;

import app.action.TaskExecutors;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util2.ViewUtils;
import app.analytics.EventTracker;
import app.net.observer.ConsumerService;
import app.account.callbacks.ChangePasswordLoadingConsumer;
import app.account.callbacks.ChangePasswordLoadingFinishTask;
import app.account.callbacks.ChangePasswordObserver;
import app.account.view.contract.AccountView;

import com.normebex.framework.http.params.accounts.ChangeAccountsParams;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.account.ChangePasswordActivity;
import com.normebex.shopper.views.account.presenter.ChangePasswordPresenter;

public final class ChangePasswordClickListener implements View.OnClickListener {

  public final ChangePasswordActivity activity;

  @Override
  public final void onClick(View view) {
    final ChangePasswordActivity activity = this.activity;
    EventTracker.INSTANCE.trackViewClick(view);
    String oldPwd = activity.currentPasswordEt.getText().toString();
    String newPwd = activity.newPasswordEt.getText().toString();
    String confirmPwd = activity.confirmPasswordEt.getText().toString();
    // The keyboard is hidden before validation, so it is gone whether an error or the loading
    // state follows.
    ViewUtils.hideKeyboardOptionalFocus(activity.rootLayout, false);
    // The cast requires the activity's presenter to be a ChangePasswordPresenter.
    ChangePasswordPresenter presenter = (ChangePasswordPresenter) activity.presenter;
    int length = newPwd.length();
    // The new password must be 8 to 20 characters inclusive: 7 fails, 8 and 20 pass, 21 fails.
    // Length is checked before the confirmation, so a short mismatched pair shows only the length
    // error, and the old password is not checked here.
    if (length >= 8 && length <= 20) {
      if (!TextUtils.equals(confirmPwd, newPwd)) {
        presenter.view.showPasswordMismatch();
      } else {
        ChangeAccountsParams params = new ChangeAccountsParams(oldPwd, newPwd);
        // The request is subscribed on the IO scheduler and delivered on the main thread, bound to
        // the view's lifecycle. doOnSubscribe and doFinally pass the start and end of the request
        // to presenter callbacks, and doFinally runs on success, error or disposal.
        ConsumerService.getInstance().getIdentityApi().changePassword(params)
            .subscribeOn(TaskExecutors.getIoScheduler()).observeOn(AndroidSchedulers.mainThread())
            .compose(((AccountView) presenter.view).<Repo<Object>>bindToLifecycle())
            .doOnSubscribe(new ChangePasswordLoadingConsumer(presenter))
            .doFinally(new ChangePasswordLoadingFinishTask(presenter))
            .subscribe(new ChangePasswordObserver(presenter));
      }
    } else {
      presenter.view.showPasswordLengthError();
    }
  }

  public ChangePasswordClickListener(ChangePasswordActivity activity) {
    this.activity = activity;
  }
}
