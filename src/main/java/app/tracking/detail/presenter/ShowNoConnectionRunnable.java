/*
 * Runnable that, through a ReviewCallback holder, puts the presenter's view into its empty state
 * and then shows a toast with the localized no-connection string.
 */
package app.tracking.detail.presenter;

import app.core2.AppUtils;

import com.normebex.NormeBex.R;

public final class ShowNoConnectionRunnable implements Runnable {

    public final ReviewCallback holder;

    public ShowNoConnectionRunnable(ReviewCallback holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.presenter.view.showEmptyState();
        this.holder.presenter.view.showToast(AppUtils.getStringRes(R.string.common_no_connection));
    }
}
