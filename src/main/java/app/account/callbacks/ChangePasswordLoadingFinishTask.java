package app.account.callbacks;

import com.normebex.shopper.views.account.presenter.ChangePasswordPresenter;

import io.reactivex.functions.Action;

/**
 * Hides the change-password progress when the request ends, whatever its outcome.
 */
public final class ChangePasswordLoadingFinishTask implements Action {

    public final ChangePasswordPresenter presenter;

    public ChangePasswordLoadingFinishTask(ChangePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.hideLoading();
    }
}
