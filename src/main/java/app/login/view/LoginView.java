/*
 * View contract extending ProgressAccountView with what a login screen exposes: error, empty and
 * email prompts, sync dialogs and results, account and email status display, list refresh and
 * loading state, navigation home, state restore and session clearing, plus two queries about the
 * email.
 */
package app.login.view;

import android.os.Bundle;

import app.account.base.ProgressAccountView;
import app.model.TrackingRequest;

public interface LoginView extends ProgressAccountView {

  void showError();

  void showEmailPrompt();

  void hideLoading();

  void showSyncDialog(String title, String msg);

  void setEmailSyncVisible(boolean visible);

  void setEmailStatus(String email, boolean synced);

  void showAccount(TrackingRequest account);

  void showMessage(String msg);

  void showEmptyView();

  void setRefreshing(boolean refreshing);

  void refreshList();

  void setLoading(boolean loading);

  void navigateToHome();

  void dismissGuide();

  void restoreState(Bundle savedInstanceState);

  void clearSession();

  void showSyncResult(String title, String msg);

  /**
   * This method and isEmailSynced are the only two that return a value; each lets the caller query
   * email state.
   */
  boolean hasEmail();

  boolean isEmailSynced();
}
