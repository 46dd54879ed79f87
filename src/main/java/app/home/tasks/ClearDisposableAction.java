/*
 * When run, clears the presenter's disposable field; LoadTrackingRunnable attaches it through
 * doFinally, so the reference is dropped once the feed-detail request ends.
 */
package app.home.tasks;

import com.normebex.shopper.views.home.presenter.HomePresenter;

import io.reactivex.functions.Action;

public final class ClearDisposableAction implements Action {
    public final HomePresenter presenter;

    @Override
    public final void run() {
        this.presenter.disposable = null;
    }

    public ClearDisposableAction(HomePresenter presenter) {
        this.presenter = presenter;
    }
}
