/*
 * Dialog button listener that only reports the later click through the home activity's presenter;
 * it starts nothing and ignores the dialog and the button index.
 */
package app.home.listener;

import android.content.DialogInterface;

import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.home.contract.IHomeContract;

public final class EmailSyncLaterListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The activity's presenter must be IHomeContract.AbsHomePresenter, or this cast throws
        // ClassCastException.
        IHomeContract.AbsHomePresenter presenter = this.activity.presenter;
        presenter.onTrackElementClick("email_sync_dialog_later_click");
    }

    public EmailSyncLaterListener(HomeActivity activity) {
        this.activity = activity;
    }
}
