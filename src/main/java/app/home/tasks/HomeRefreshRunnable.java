/*
 * When run, calls HomePresenter.handleReviewPrompt with the presenter held by the given
 * FeedDetailRefreshCallback and the silent flag fixed at construction. Both fields are final, so
 * each run uses the same pair.
 */
package app.home.tasks;

import com.normebex.shopper.views.home.presenter.HomePresenter;

public final class HomeRefreshRunnable implements Runnable {
    public final FeedDetailRefreshCallback callback;
    public final boolean silent;

    @Override
    public final void run() {
        HomePresenter.handleReviewPrompt(this.callback.presenter, this.silent);
    }

    public HomeRefreshRunnable(FeedDetailRefreshCallback callback, boolean silent) {
        this.callback = callback;
        this.silent = silent;
    }
}
