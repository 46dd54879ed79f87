/*
 * Declares the history screen's contract: an abstract presenter that loads history and handles
 * item clicks, and a view combining MvpView and HistoryView that shows a list of
 * ShipmentHistoryItem.
 */
package com.normebex.shopper.views.history.contract;

import com.normebex.shopper.views.base.BasePresenter;

import app.history.view.HistoryView;
import app.shipment.history.ui.ShipmentHistoryItem;
import com.normebex.shopper.views.base.MvpView;

import java.util.List;

public interface IHistoryContract {

    /**
     * Through BasePresenter, HistoryMvpView must satisfy the MvpView bound.
     */
    abstract class AbsHistoryPresenter extends BasePresenter<HistoryMvpView> {

        public AbsHistoryPresenter(HistoryMvpView view) {
            super(view);
        }

        /**
         * The item comes in untyped, with an int view type the implementation can use to tell item
         * kinds apart.
         */
        public abstract void onItemClick(Object baseItem, int viewType);

        public abstract void loadHistory();

    }

    interface HistoryMvpView extends MvpView, HistoryView {

        void showHistory(List<ShipmentHistoryItem> list);

    }

}
