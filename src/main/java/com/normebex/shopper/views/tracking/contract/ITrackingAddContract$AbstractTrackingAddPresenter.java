/*
 * Abstract base for the add-tracking presenter, typed to TrackingAddView; its constructor passes
 * the non-null view to MvpBasePresenter unchanged.
 */
package com.normebex.shopper.views.tracking.contract;

import androidx.annotation.NonNull;

import app.tracking.add.contract.TrackingAddView;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

public abstract class ITrackingAddContract$AbstractTrackingAddPresenter extends MvpBasePresenter<TrackingAddView> {

    public ITrackingAddContract$AbstractTrackingAddPresenter(@NonNull TrackingAddView view) {
        super(view);
    }
}
