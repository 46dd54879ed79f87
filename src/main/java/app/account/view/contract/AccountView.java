package app.account.view.contract;

import app.account.base.ProgressAccountView;
import app.base.message.ButtonState;

import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Callback from the Presenter to an account view
 */
public interface AccountView extends ProgressAccountView {

    void showUserInfo(final ButtonState buttonState);

    void showEmail(String email);

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    /**
     * Completion callbacks, each reporting one finished account action back to the view.
     */
    void onEmailBound();

    void onAccountDeleted();

    void onPasswordChanged();

    /** Ends a request with the screen (the screens are RxAppCompatActivity). */
    <T> LifecycleTransformer<T> bindToLifecycle();
}
