/*
 * Runnable that calls onStartError on the given login callback, or does nothing when the callback
 * is null.
 */
package account.auth;

public final class FinishLoginRunnable implements Runnable {

    public final LoginCallback owner;

    public FinishLoginRunnable(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoginCallback callback = owner;
        if (callback != null) {
            callback.onStartError();
        }
    }
}
