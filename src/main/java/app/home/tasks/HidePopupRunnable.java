package app.home.tasks;

import com.normebex.shopper.views.home.presenter.HomePresenter;

public final class HidePopupRunnable implements Runnable {
    public final HomePresenter.HomePresenterCallback callback;

    @Override
    public final void run() {
        // Only records that the feedback prompt was shown; nothing else happens here.
        this.callback.presenter.recordFeedbackShown();
    }

    public HidePopupRunnable(HomePresenter.HomePresenterCallback callback) {
        this.callback = callback;
    }
}
