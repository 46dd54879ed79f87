/*
 * Pairs an abstract presenter that saves a new title for a tracking number with the view callbacks
 * it drives: an error message, the shown title and an end-of-edit signal.
 */
package com.normebex.shopper.views.shipment.detail.contract;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

import com.normebex.shopper.views.base.MvpView;

public interface EditTitleContractInterface {

    abstract class AbsEditTitlePresenter extends MvpBasePresenter<EditTitleView> {

        public AbsEditTitlePresenter(EditTitleView view) {
            super(view);
        }

        public abstract void updateTitle(String trackingNumber, String title);

    }

    interface EditTitleView extends MvpView {

        void showErrorMessage(String message);

        void showTitle(String title);

        void onEditFinished();

    }

}
