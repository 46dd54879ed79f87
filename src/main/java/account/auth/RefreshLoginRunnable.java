/*
 * Runnable that calls onComplete on the given login callback, or does nothing when the callback is
 * null.
 */
package account.auth;

public final class RefreshLoginRunnable implements Runnable {

    public final LoginCallback owner;

    public RefreshLoginRunnable(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoginCallback callback = owner;
        if (callback != null) {
            callback.onComplete();
        }
}
}
