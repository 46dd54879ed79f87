/*
 * When run, asks the presenter to check for an app update with the flag set to false.
 */
package app.home.tasks;

import com.normebex.shopper.views.home.presenter.HomePresenter;

public final class StopLoadingRunnable implements Runnable {
    public final HomePresenter presenter;

    @Override
    public final void run() {
        this.presenter.checkAppUpdate(false);
    }

    public StopLoadingRunnable(HomePresenter presenter) {
        this.presenter = presenter;
    }
}
