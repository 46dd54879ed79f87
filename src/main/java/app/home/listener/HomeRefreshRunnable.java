/*
 * Runnable that asks the home activity's presenter to refresh, so a refresh can be handed to any
 * API that takes a Runnable.
 */
package app.home.listener;

import com.normebex.shopper.views.home.HomeActivity;

public final class HomeRefreshRunnable implements Runnable {
    public final HomeActivity activity;

    @Override
    public final void run() {
        this.activity.presenter.onRefresh();
    }

    public HomeRefreshRunnable(HomeActivity activity) {
        this.activity = activity;
    }
}
