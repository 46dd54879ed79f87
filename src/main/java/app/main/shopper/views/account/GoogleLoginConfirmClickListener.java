/*
 * Confirm button handler that links a Google account. Using the token stored on the activity, it
 * shows progress and asks the identity API to create a "google" identity connection.
 * GoogleLoginBindObserver handles the result.
 */
package app.main.shopper.views.account;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.action.TaskExecutors;
import app.net.observer.ConsumerService;
import com.normebex.framework.http.params.accounts.IdentityConnectionsParams;
import app.account.callbacks.GoogleLoginBindObserver;

import com.normebex.shopper.views.account.GoogleLoginActivity;
import com.normebex.shopper.views.account.presenter.GoogleLoginPresenter;

public final class GoogleLoginConfirmClickListener implements
    DialogInterface.OnClickListener {

  public final GoogleLoginActivity activity;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    final GoogleLoginActivity activity = this.activity;
    final GoogleLoginPresenter presenter = ((GoogleLoginPresenter) activity.presenter);
    final String token = activity.googleToken;
    // Only a non-null, non-empty token proceeds; null or "" makes the click do nothing, with no
    // progress and no message.
    if (token != null ? (!TextUtils.isEmpty(token)) : false) {
      presenter.view.setProgressBarVisible(true);
      // In RxJava, the subscribeOn nearest the source picks the subscribe thread, and the last
      // observeOn picks delivery. So the request starts on the IO scheduler, and the observer gets
      // its result on the default scheduler, not the main thread.
      ConsumerService.getInstance().getIdentityApi().createIdentityConnection(new IdentityConnectionsParams("google", null, token))
          .subscribeOn(TaskExecutors.getIoScheduler()).observeOn(TaskExecutors.getDefaultScheduler()).subscribeOn(
              TaskExecutors.getIoScheduler()).observeOn(TaskExecutors.getDefaultScheduler())
          .subscribe(new GoogleLoginBindObserver(presenter, token));
    }
  }

  public GoogleLoginConfirmClickListener(GoogleLoginActivity activity) {
    this.activity = activity;
  }
}
