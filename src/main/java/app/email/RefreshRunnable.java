/*
 * Runnable that hides the fragment's loading indicator through dismissLoading, so the call can be
 * posted to run later.
 */
package app.email;

import app.ui.fragment.base.BaseCommonFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshRunnable implements Runnable {
    public final EmailFragment owner;

    public RefreshRunnable(EmailFragment emailFragment) {
        this.owner = emailFragment;
    }

    @Override
    public final void run() {
        BaseCommonFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismissLoading();
    }
}
