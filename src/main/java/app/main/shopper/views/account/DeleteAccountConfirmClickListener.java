/*
 * Delete button handler for the delete account confirmation dialog. It records
 * "delete_account_dialog_delete_click" and then asks the activity's presenter to delete the
 * account.
 */
package app.main.shopper.views.account;

import android.content.DialogInterface;

import app.analytics.EventTracker;

import com.normebex.shopper.views.account.DeleteAccountActivity;
import com.normebex.shopper.views.account.contract.IDeleteAccountContract;

public final class DeleteAccountConfirmClickListener implements
    DialogInterface.OnClickListener {

  public final DeleteAccountActivity activity;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    final DeleteAccountActivity activity = this.activity;
    // Tracking comes first; the cast below requires the presenter to implement
    // IDeleteAccountContract.IDeleteAccountPresenter.
    EventTracker.INSTANCE.trackElementClick("delete_account_dialog_delete_click");
    ((IDeleteAccountContract.IDeleteAccountPresenter) activity.presenter).deleteAccount();
  }

  public DeleteAccountConfirmClickListener(DeleteAccountActivity activity) {
    this.activity = activity;
  }
}
