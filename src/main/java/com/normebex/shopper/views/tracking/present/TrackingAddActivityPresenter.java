/*
 * Presenter for CountrySearchActivity's TrackingActivityView; it passes the non-null view to
 * AbsTrackingActivityPresenter and adds no behaviour of its own.
 */
package com.normebex.shopper.views.tracking.present;

import androidx.annotation.NonNull;

import com.normebex.shopper.views.tracking.contract.ITrackingActivityContract.TrackingActivityView;

import com.normebex.shopper.views.tracking.contract.ITrackingActivityContract;

/**
 * Tracking Add Activity Presenter
 */
public class TrackingAddActivityPresenter extends ITrackingActivityContract.AbsTrackingActivityPresenter {

	public TrackingAddActivityPresenter(@NonNull TrackingActivityView view) {
		super(view);
	}
}
