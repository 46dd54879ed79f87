/*
 * Hosts a CountrySearchFragment inside the common container layout, passes it this activity's
 * intent extras and uses a TrackingAddActivityPresenter as presenter. The toolbar shows the
 * search-origin-country title unless a country_search_type extra is given; in that case the
 * extra's string becomes the title, the home icon is hidden and the toolbar background turns
 * white.
 */
package com.normebex.shopper.views.tracking;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import app.core2.AppUtils;
import com.normebex.shopper.views.tracking.contract.ITrackingActivityContract.TrackingActivityView;
import app.tracking.add.sheet.CountrySearchFragment;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.shopper.views.base.BaseStateActivity;
import com.normebex.shopper.views.tracking.present.TrackingAddActivityPresenter;

public class CountrySearchActivity extends BaseStateActivity implements TrackingActivityView {

	@Override
	public void inflateContent(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
		inflater.inflate(R.layout.layout_common_container, container, true);
		CountrySearchFragment fragment = (CountrySearchFragment) AppUtils.instantiateFragment(CountrySearchFragment.class, getIntent().getExtras());
		replaceFragment(R.id.fragment_container, fragment, false);

		// The default title is set first so the extra, when present, overrides it; a null extra
		// leaves the default toolbar untouched.
		String countrySearchType = getIntent().getStringExtra("country_search_type");
		toolbar.setTitle(R.string.activity_tracking_add_search_origin_country_title);
		if (countrySearchType != null) {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayShowHomeEnabled(false);
			}
			toolbar.setTitle(countrySearchType);
			toolbar.setBackgroundResource(R.color.white);
		}
	}

	@Override
	public MvpBasePresenter createPresenter() {
		return new TrackingAddActivityPresenter(this);
	}
}
