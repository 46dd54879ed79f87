/*
 * Wraps one boolean so it can be posted as a Runnable and passed later to a callback's onFinished.
 */
package app.email.manage.task;

import app.network.callback.ResultCallback;

public final class ViewStateRunnable implements Runnable {
    public final ResultCallback target;
    public final boolean visible;

    public ViewStateRunnable(ResultCallback target, boolean visible) {
        this.target = target;
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ResultCallback target = this.target;
        boolean visible = this.visible;
        // A null target turns run into a no-op instead of throwing.
        if (target != null) {
            target.onFinished(visible);
        }
    }
}
