package account.auth;

public final class NotifyLoginErrorRunnable implements Runnable {

    public final LoginCallback owner;

    public NotifyLoginErrorRunnable(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A null callback is skipped silently; this runnable reports the failed login.
        LoginCallback callback = owner;
        if (callback != null) {
            callback.onStartError();
        }
    }
}
