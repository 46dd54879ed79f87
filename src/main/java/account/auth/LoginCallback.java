/*
 * Login callback; onStartError fires when the authorization intent cannot be built.
 */
package account.auth;

public interface LoginCallback {
    void onComplete();
    void onStartError();
}
