/*
 * Turns one of three email-list actions into a Kotlin one-argument function over an
 * EmailSyncState. The constructor fixes the action number and the fragment, and invoke branches on
 * that number. Action 0 asks to delete a synced address through a dialog, action 1 checks an
 * account through the fragment's presenter when logged in, and action 2 opens the grant guide
 * screen. Any other number makes invoke throw.
 */
package app.email;

import app.account.state.EmailSyncManager;
import app.core2.AppUtils;
import app.email.DeleteEmailCancelListener;
import app.email.DeleteEmailConfirmListener;
import app.email.EmailFragment;
import app.email.list.EmailSyncState;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.account.EmailGrantGuideActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles the email-list actions. The type picks the action, every branch treats target as an
 * EmailFragment, and emailEntity is the EmailSyncState the action applies to.
 */
public final class EmailActionHandler extends Lambda<Unit> implements Function1<EmailSyncState, Unit> {
    // Selects which email-list action this handler performs.
    public final int type;
    /**
     * Kept as Object and cast on every use, so a target that is not an EmailFragment fails with
     * ClassCastException only when invoke runs.
     */
    public final Object target;

    public EmailActionHandler(int type, Object target) {
        // The 1 given to Lambda is the function's arity, matching Function1.
        super(1);
        this.type = type;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(EmailSyncState emailEntity) {
        int action = this.type;
        boolean isFirstLevel = false;
        if (action == 0) {
            Intrinsics.checkNotNullParameter(emailEntity, "emailEntity");
            EmailFragment emailFragment = (EmailFragment) this.target;
            Objects.requireNonNull(emailFragment);
            String emailAddress = emailEntity.emailAddress;
            // With no address, no dialog is shown and nothing is tracked, yet Unit is still
            // returned.
            if (emailAddress != null) {
                String title = AppUtils.getStringRes(R.string.email_delete_gmail_sync_dialog_title);
                String content = AppUtils.getStringFormatted(R.string.email_delete_gmail_sync_dialog_content, emailAddress);
                String confirmText = AppUtils.getStringRes(R.string.shipment_list_item_left_fun_delete);
                // Both listeners get the same fragment and entity, so either button acts on this
                // entry; only the confirm side also receives the address.
                DeleteEmailConfirmListener deleteEmailConfirmListener = new DeleteEmailConfirmListener(emailFragment, emailEntity, emailAddress);
                String cancelText = AppUtils.getStringRes(R.string.common_dialog_cancel);
                DeleteEmailCancelListener deleteEmailCancelListener = new DeleteEmailCancelListener(emailFragment, emailEntity);
                emailFragment.showCancelableDialog(title, content, confirmText, deleteEmailConfirmListener, cancelText, deleteEmailCancelListener, false);
                // The impression event is sent right after the dialog is requested, and only on
                // the branch where an address exists.
                emailFragment.presenter.trackEmailEventNow("delete_email_dialog_impr", emailEntity);
            }
            return Unit.INSTANCE;
        } else if (action == 1) {
            Intrinsics.checkNotNullParameter(emailEntity, "emailEntity");
            // When not logged in, only the network error is shown: bind mode, sync attempts and
            // the check call are all skipped.
            if (!((EmailFragment) this.target).presenter.isLoggedIn()) {
                ((EmailFragment) this.target).showNetworkError(true);
            } else {
                ((EmailFragment) this.target).presenter.setBindMode(4);
                // The shared singleton's attempt count is set before onEmailChecked runs, so that
                // call sees the new value.
                EmailSyncManager.SingletonHolder.INSTANCE.syncAttempts = 7;
                EmailFragment emailFragment = (EmailFragment) this.target;
                Objects.requireNonNull(emailFragment);
                // Only level 0 counts as first level; an entity with level 2 passes false.
                if (emailEntity.level == 0) {
                    isFirstLevel = true;
                }
                ((EmailFragment) this.target).presenter.onEmailChecked(isFirstLevel, emailEntity);
            }
            return Unit.INSTANCE;
        } else if (action == 2) {
            Intrinsics.checkNotNullParameter(emailEntity, "it");
            // The entity is only null-checked; the guide opens from the fragment's context with
            // the source tag "email_fragment" whatever entry was tapped.
            EmailGrantGuideActivity.start(((EmailFragment) this.target).requireContext(), "email_fragment");
            return Unit.INSTANCE;
        } else {
            // Throwing null raises a NullPointerException for any type outside 0 to 2.
            throw null;
        }
    }
}
