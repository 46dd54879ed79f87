package app.email;

import app.ui.binding.RelativeRecyclerBinding;

import b.e.a.a.i_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted runnable that shows the captured message over the fragment's content layout.
 */
public final class ShowMessageRunnable implements Runnable {
    public final EmailFragment owner;
    public final String message;

    public ShowMessageRunnable(EmailFragment emailFragment, String str) {
        this.owner = emailFragment;
        this.message = str;
    }

    @Override
    public final void run() {
        EmailFragment emailFragment = this.owner;
        String str = this.message;
        int i = EmailFragment.missingViewId;
        Intrinsics.checkNotNullParameter(emailFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$this_run");
        RelativeRecyclerBinding binding = emailFragment.mBinding;
        // Throws instead of skipping when the binding was never set, so this must only run while
        // the view exists.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        i_2 snackbar = i_2.c(binding.contentLayout);
        snackbar.a(str);
        snackbar.g = 0;
        snackbar.b();
    }
}
