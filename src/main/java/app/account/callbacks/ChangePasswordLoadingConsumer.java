/*
 * Holds a change-password presenter and is called with a subscription's Disposable. Each call only
 * tells that presenter's view to show its loading state, and the Disposable goes unused.
 */
package app.account.callbacks;

import com.normebex.shopper.views.account.presenter.ChangePasswordPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Shows the change-password progress when the request starts.
 */
public final class ChangePasswordLoadingConsumer implements Consumer<Disposable> {

    public final ChangePasswordPresenter presenter;

    public ChangePasswordLoadingConsumer(ChangePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable disposable) {
        // The view is read from the presenter on each call, so whatever view the presenter holds
        // at that moment is used.
        presenter.view.showLoading();
    }
}
