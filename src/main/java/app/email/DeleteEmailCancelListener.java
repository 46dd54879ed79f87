/*
 * Handles the cancel button of the delete-email confirmation dialog. It only records an analytics
 * event for the captured email entry, and leaves the list and the account untouched.
 */
package app.email;

import android.content.DialogInterface;

import app.email.list.EmailSyncState;
import app.ui.fragment.base.BaseMvpFragment;

import com.normebex.shopper.views.email.contract.IEmailContract;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteEmailCancelListener implements DialogInterface.OnClickListener {
    public final EmailFragment owner;
    public final EmailSyncState emailEntity;

    public DeleteEmailCancelListener(EmailFragment owner, EmailSyncState emailEntity) {
        this.owner = owner;
        this.emailEntity = emailEntity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The local is typed as BaseMvpFragment, so its presenter is cast to the email presenter
        // before the tracking call.
        BaseMvpFragment emailFragment = this.owner;
        EmailSyncState emailEntity = this.emailEntity;
        Intrinsics.checkNotNullParameter(emailFragment, "this$0");
        Intrinsics.checkNotNullParameter(emailEntity, "$emailEntity");
        ((IEmailContract.AbsEmailPresenter) emailFragment.presenter).trackEmailEvent("delete_email_dialog_cancel_click", emailEntity);
    }
}
