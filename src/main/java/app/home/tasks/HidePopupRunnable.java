/*
 * Wraps a call to the presenter's recordFeedbackShown in a Runnable, so it happens whenever the
 * runnable is executed.
 */
package app.home.tasks;

import com.normebex.shopper.views.home.presenter.HomePresenter;

public final class HidePopupRunnable implements Runnable {
    public final HomePresenter presenter;

    @Override
    public final void run() {
        this.presenter.recordFeedbackShown();
    }

    public HidePopupRunnable(HomePresenter presenter) {
        this.presenter = presenter;
    }
}
