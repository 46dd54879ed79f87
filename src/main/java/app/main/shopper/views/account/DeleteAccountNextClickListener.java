/*
 * Next button handler on the delete account screen. When an email is stored, it opens the code
 * entry screen. Otherwise it shows a confirmation dialog whose delete and cancel buttons use
 * DeleteAccountConfirmClickListener and the shared DeleteAccountCancelClickListener.
 */
package app.main.shopper.views.account;

import android.content.Intent;
import android.view.View;

import app.core2.AppUtils;
import app.analytics.EventTracker;
import app.util.helper.AppHelper;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.account.DeleteAccountActivity;
import com.normebex.shopper.views.account.EnterCodeActivity;

public final class DeleteAccountNextClickListener implements View.OnClickListener {

  public final DeleteAccountActivity activity;

  @Override
  public final void onClick(View view) {
    final DeleteAccountActivity activity = this.activity;
    final EventTracker tracker = EventTracker.INSTANCE;
    tracker.trackElementClick("account_delete_next_click");
    // Only null counts as no email, so an empty string still leads to code entry.
    if (AppHelper.getEmail() != null) {
      Intent intent = new Intent(activity, EnterCodeActivity.class);
      activity.startActivity(intent);
      // Applies the bottom_in and bottom_silent animations; this call has to follow startActivity
      // to affect this transition.
      activity.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
    } else {
      activity.showDialogWithOption(AppUtils.getStringRes(R.string.delete_account_dialog_title),
          AppUtils.getStringRes(R.string.delete_account_dialog_content),
          AppUtils.getStringRes(R.string.delete_account_dialog_delete),
          new DeleteAccountConfirmClickListener(activity), AppUtils.getStringRes(R.string.common_dialog_cancel),
          DeleteAccountCancelClickListener.INSTANCE, false);
      // The impression is recorded only on the dialog branch, after the dialog is requested.
      tracker.trackImpression("delete_account_dialog_impr");
    }
  }

  public DeleteAccountNextClickListener(DeleteAccountActivity activity) {
    this.activity = activity;
  }
}
