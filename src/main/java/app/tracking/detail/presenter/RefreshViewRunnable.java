/*
 * Runnable that reaches the presenter through a DetailCallback holder and tells its view to show
 * its error state.
 */
package app.tracking.detail.presenter;

public final class RefreshViewRunnable implements Runnable {

    public final DetailCallback holder;

    public RefreshViewRunnable(DetailCallback holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.presenter.view.showError();
    }
}
