/*
 * Dialog button listener for the verify-email dialog's OK button that only reports the click
 * through the home presenter, ignoring the dialog and which button was pressed.
 */
package app.home.listener;

import android.content.DialogInterface;

import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.home.contract.IHomeContract;

public final class VerifyEmailOkListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The activity's presenter must be IHomeContract.AbsHomePresenter, or this cast throws
        // ClassCastException.
        IHomeContract.AbsHomePresenter presenter = this.activity.presenter;
        presenter.onTrackElementClick("verify_your_email_dialog_ok_click");
    }

    public VerifyEmailOkListener(HomeActivity activity) {
        this.activity = activity;
    }
}
