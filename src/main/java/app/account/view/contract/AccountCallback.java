package app.account.view.contract;

import app.account.base.AccountBaseView;

/**
 * Callback for the AccountSettingsFragment and its Presenter
 */
public interface AccountCallback extends AccountBaseView {

    void showError(final String message);

    /**
     * The settings fragment reacts by opening the login screen.
     */
    void onLoggedOut();
}
