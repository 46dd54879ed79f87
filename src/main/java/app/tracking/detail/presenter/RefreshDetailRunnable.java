/*
 * Runnable that reaches the presenter through a ReviewCallback holder and tells its view to show
 * loading.
 */
package app.tracking.detail.presenter;

public final class RefreshDetailRunnable implements Runnable {

    public final ReviewCallback holder;

    public RefreshDetailRunnable(ReviewCallback holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.presenter.view.showLoading();
    }
}
