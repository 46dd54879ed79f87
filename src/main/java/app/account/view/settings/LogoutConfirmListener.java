/*
 * Shared stateless handler for the logout dialog's cancel button. It only records a logout event,
 * passing whether AccountsService is busy, and does not log out.
 */
package app.account.view.settings;

import android.content.DialogInterface;

import account.auth.AccountsService;

import app.analytics.EventTracker;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {

    public static final LogoutConfirmListener INSTANCE = new LogoutConfirmListener();

    @Override public final void onClick(DialogInterface dialog, int which) {
        EventTracker.INSTANCE.trackLogout(AccountsService.getInstance().isBusy(), false, 0);
    }
}
