/*
 * Stateless dialog button handler, shared through INSTANCE, that only records
 * "delete_account_dialog_cancel_click" and makes no dismiss call of its own.
 */
package app.main.shopper.views.account;

import android.content.DialogInterface;

import app.analytics.EventTracker;

public final class DeleteAccountCancelClickListener implements DialogInterface.OnClickListener {

  public static final DeleteAccountCancelClickListener INSTANCE = new DeleteAccountCancelClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    EventTracker.INSTANCE.trackElementClick("delete_account_dialog_cancel_click");
  }
}
