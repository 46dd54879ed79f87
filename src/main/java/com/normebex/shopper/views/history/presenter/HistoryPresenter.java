package com.normebex.shopper.views.history.presenter;

import app.history.presenter.HistoryLoadTask;
import app.history.presenter.HistoryViewCallback;
import app.task.TaskBuilder;

import com.normebex.shopper.views.history.contract.IHistoryContract;

/**
 * Loads the shipment history off the main thread and hands it to the history page.
 */
public class HistoryPresenter extends IHistoryContract.AbsHistoryPresenter {

    public HistoryPresenter(IHistoryContract.HistoryMvpView view) {
        super(view);
    }

    @Override
    public void onItemClick(Object baseItem, int viewType) {
        // Rows open their detail page from the adapter's own click listener.
    }

    @Override
    public void loadHistory() {
        view.setProgressBarVisible(true);
        TaskBuilder.create(new HistoryLoadTask(this, "loadHistory"))
                .setResultCallback(new HistoryViewCallback(this))
                .schedule();
    }
}
