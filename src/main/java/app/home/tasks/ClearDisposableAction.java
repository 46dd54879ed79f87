package app.home.tasks;

import com.normebex.shopper.views.home.presenter.HomePresenter;

import i.c.d0.a_2;

public final class ClearDisposableAction implements a_2 {
    public final HomePresenter presenter;

    @Override
    public final void run() {
        // Drops the request handle set by FeedDetailRefreshCallback.onSubscribe.
        this.presenter.disposable = null;
    }

    public ClearDisposableAction(HomePresenter presenter) {
        this.presenter = presenter;
    }
}
