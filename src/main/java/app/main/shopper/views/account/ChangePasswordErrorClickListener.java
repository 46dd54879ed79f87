/*
 * Stateless dialog button handler, shared through INSTANCE, that only records the
 * "key_change_password_error_message" click and makes no dismiss call of its own.
 */
package app.main.shopper.views.account;

import android.content.DialogInterface;

import app.analytics.EventTracker;

public final class ChangePasswordErrorClickListener
    implements DialogInterface.OnClickListener {

  public static final ChangePasswordErrorClickListener INSTANCE = new ChangePasswordErrorClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    EventTracker.INSTANCE.trackElementClick("key_change_password_error_message");
  }
}
