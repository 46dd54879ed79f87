package com.normebex.shopper.views.tracking.contract;

import com.normebex.common.mvp.base.contract.BaseContract;
import com.normebex.common.mvp.base.view.MvpBasePresenter;

/**
 * Contract for the tracking activity. Its view declares nothing beyond the base view.
 */
public interface ITrackingActivityContract extends BaseContract.View {


    interface TrackingActivityView extends BaseContract.View {

    }

    public abstract class AbsTrackingActivityPresenter extends MvpBasePresenter<TrackingActivityView> {

        public AbsTrackingActivityPresenter(TrackingActivityView view) {
            super(view);
        }
    }

}
