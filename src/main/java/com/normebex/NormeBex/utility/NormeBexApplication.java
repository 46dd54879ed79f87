/*
 * Sets up the shared image loader once at process start with default display options, and hands
 * out a single analytics tracker that is created on first request.
 */
package com.normebex.NormeBex.utility;

import android.app.Application;
import android.content.Context;

import com.normebex.NormeBex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class NormeBexApplication extends Application {
	private Tracker tracker;

	@Override
	public void onCreate() {
		super.onCreate();

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().a(true).b(true).build();
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(defaultOptions).build();

		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * Synchronized so that concurrent first calls cannot create two trackers; every later call
	 * returns the cached one.
	 */
	synchronized public Tracker getTracker() {
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance((Context) this).newTracker(R.xml.global_tracker);
		}
		
		return tracker;
	}
}
