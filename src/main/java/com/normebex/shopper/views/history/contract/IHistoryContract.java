package com.normebex.shopper.views.history.contract;

import com.normebex.shopper.views.base.BasePresenter;

import lib.shared.shopper.views.base.MvpView;
import lib.shared.shopper.views.history.model.HistoryItem;

import java.util.List;

/**
 * Contract for the history list screen.
 */
public interface IHistoryContract {

    /**
     * Through BasePresenter, HistoryMvpView must satisfy the MvpView bound.
     */
    abstract class AbsHistoryPresenter extends BasePresenter<HistoryMvpView> {

        public AbsHistoryPresenter(HistoryMvpView view) {
            super(view);
        }

        public abstract void onItemClick(Object baseItem, int viewType);

        public abstract void loadHistory();

    }

    interface HistoryMvpView extends MvpView {

        void showHistory(List<HistoryItem> list);

    }

}
