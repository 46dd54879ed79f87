/*
 * Positive-button handler for the logout confirmation dialog that asks the fragment's presenter to
 * log out. The cast requires that presenter to be an IAccountContract.AbsAccountPresenter.
 */
package app.account.view.settings;

import android.content.DialogInterface;

import com.normebex.shopper.views.account.contract.IAccountContract;

public final class AccountLogoutListener implements DialogInterface.OnClickListener {

    public final AccountSettingsFragment owner;

    public AccountLogoutListener(AccountSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((IAccountContract.AbsAccountPresenter) owner.presenter).logout();
    }
}
