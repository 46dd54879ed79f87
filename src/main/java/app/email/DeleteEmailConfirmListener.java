/*
 * Handles the delete button of the delete-email dialog. It first records an analytics event. If
 * the presenter reports no login, it shows a network error and stops there. Otherwise it removes
 * the entry from the fragment's adapter and asks the presenter to unbind the Gmail account by
 * address and display name.
 */
package app.email;

import android.content.DialogInterface;

import app.email.list.EmailSyncState;

import com.normebex.shopper.views.email.adapter.EmailListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteEmailConfirmListener implements DialogInterface.OnClickListener {
    public final EmailFragment owner;
    public final EmailSyncState emailEntity;
    public final String email;

    public DeleteEmailConfirmListener(EmailFragment owner, EmailSyncState emailEntity, String email) {
        this.owner = owner;
        this.emailEntity = emailEntity;
        this.email = email;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EmailFragment emailFragment = this.owner;
        EmailSyncState emailEntity = this.emailEntity;
        String email = this.email;
        Intrinsics.checkNotNullParameter(emailFragment, "this$0");
        Intrinsics.checkNotNullParameter(emailEntity, "$emailEntity");
        Intrinsics.checkNotNullParameter(email, "$email");
        emailFragment.presenter.trackEmailEvent("delete_email_dialog_delete_click", emailEntity);
        // Login is checked after tracking, so the click is recorded even when nothing is deleted.
        if (!emailFragment.presenter.isLoggedIn()) {
            emailFragment.showNetworkError(true);
        } else {
            EmailListAdapter emailListAdapter = emailFragment.mEmailAdapter;
            if (emailListAdapter != null) {
                // indexOf matches by equality; if the entity is no longer in items, the row update
                // is skipped but unbind still runs.
                int indexOf = emailListAdapter.items.indexOf(emailEntity);
                if (indexOf != -1) {
                    emailListAdapter.items.remove(indexOf);
                    emailListAdapter.notifyItemRemoved(indexOf);
                    // Example: removing index 2 leaves 5 items, so rows 2 to 4 (count 5 - 2 = 3)
                    // are rebound to their shifted positions.
                    emailListAdapter.notifyItemRangeChanged(indexOf, emailListAdapter.items.size() - indexOf);
                }
                emailFragment.presenter.unbindGmail(email, emailEntity.displayName);
                return;
            }
            // Reached only when mEmailAdapter is null, which raises
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("mEmailAdapter");
            throw null;
        }
    }
}
