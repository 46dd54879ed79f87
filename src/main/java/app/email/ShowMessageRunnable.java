/*
 * Runnable that shows a captured message in a long-duration snackbar anchored on the fragment's
 * content layout, so the display can be deferred by posting it.
 */
package app.email;

import com.normebex.NormeBex.databinding.LayoutEmailFragmentBinding;

import com.blankj.utilcode.util.SnackbarUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ShowMessageRunnable implements Runnable {
    public final EmailFragment owner;
    public final String message;

    public ShowMessageRunnable(EmailFragment emailFragment, String message) {
        this.owner = emailFragment;
        this.message = message;
    }

    @Override
    public final void run() {
        EmailFragment emailFragment = this.owner;
        String message = this.message;
        Intrinsics.checkNotNullParameter(emailFragment, "this$0");
        Intrinsics.checkNotNullParameter(message, "$this_run");
        LayoutEmailFragmentBinding binding = emailFragment.mBinding;
        // mBinding must be set before this runs. If it is null, an
        // UninitializedPropertyAccessException is raised and no message is shown.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The snackbar attaches to contentLayout from the fragment's view binding.
        SnackbarUtils snackbar = SnackbarUtils.with(binding.contentLayout);
        snackbar.setMessage(message);
        snackbar.setDuration(SnackbarUtils.LENGTH_LONG);
        snackbar.show();
    }
}
