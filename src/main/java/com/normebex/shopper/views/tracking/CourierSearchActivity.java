/*
 * Hosts the courier search screen. A caller opens it for a result with start. inflateContent then
 * fills the common container layout with a CourierSearchFragment and sets the title bar's text and
 * white background. createPresenter supplies a TrackingAddActivityPresenter.
 */
package com.normebex.shopper.views.tracking;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.tracking.contract.ITrackingActivityContract;
import com.normebex.shopper.views.tracking.present.TrackingAddActivityPresenter;

import com.app.common.util.InstanceUtils;
import com.app.main.views.base.BaseMvpActivity;
import com.app.main.views.tracking.fragment.CourierSearchFragment;

public class CourierSearchActivity
        extends BaseMvpActivity<ITrackingActivityContract.TrackingActivityView, ITrackingActivityContract.AbsTrackingActivityPresenter>
        implements ITrackingActivityContract.TrackingActivityView {

    /**
     * Uses startActivityForResult, so the given requestCode comes back to the caller's
     * onActivityResult when this screen finishes.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CourierSearchActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Stays null until inflateContent has run.
     */
    public CourierSearchFragment searchFragment;


    @Override
    public void inflateContent(LayoutInflater inflater, ViewGroup container) {
        // Passing true attaches the layout straight to container, and the fragment_container view
        // it holds must exist before the fragment is added below.
        inflater.inflate(R.layout.layout_common_container, container, true);
        searchFragment = (CourierSearchFragment) InstanceUtils.create(CourierSearchFragment.class);
        addFragment(R.id.fragment_container, searchFragment, false);
        titleBar.setTitle(R.string.activity_tracking_add_search_courier_title);
        titleBar.setBackgroundResource(R.color.white);
    }

    @Override
    public TrackingAddActivityPresenter createPresenter() {
        return new TrackingAddActivityPresenter(this);
    }

    @Override
    public void onTrackingAdded() {

    }
}
