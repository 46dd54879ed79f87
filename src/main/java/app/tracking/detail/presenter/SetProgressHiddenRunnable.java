/*
 * Runnable that, through a ReviewCallback holder, puts the presenter's view into its empty state
 * and then turns editing off.
 */
package app.tracking.detail.presenter;

public final class SetProgressHiddenRunnable implements Runnable {

    public final ReviewCallback holder;

    public SetProgressHiddenRunnable(ReviewCallback holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.presenter.view.showEmptyState();
        this.holder.presenter.view.setEditable(false);
    }
}
