/*
 * Pairs a tracking activity view that adds nothing to MvpView with a presenter whose only code
 * passes that view to MvpBasePresenter; the outer interface also extends MvpView.
 */
package com.normebex.shopper.views.tracking.contract;

import com.normebex.shopper.views.base.MvpView;
import com.normebex.common.mvp.base.view.MvpBasePresenter;

public interface ITrackingActivityContract extends MvpView {


    interface TrackingActivityView extends MvpView {

    }

    public abstract class AbsTrackingActivityPresenter extends MvpBasePresenter<TrackingActivityView> {

        public AbsTrackingActivityPresenter(TrackingActivityView view) {
            super(view);
        }
    }

}
