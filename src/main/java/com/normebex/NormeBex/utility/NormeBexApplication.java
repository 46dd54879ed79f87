package com.normebex.NormeBex.utility;

import android.app.Application;
import android.content.Context;

import com.normebex.NormeBex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.analytics.h;
import com.google.android.gms.analytics.l;

public class NormeBexApplication extends Application {
	private l tracker;

	@Override
	public void onCreate() {
		super.onCreate();

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().a(true).b(true).build();
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(defaultOptions).build();

		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * Builds the tracker on first use only. Synchronized so concurrent first calls from different
	 * threads all get one instance.
	 */
	synchronized public l getTracker() {
		if (tracker == null) {
			tracker = h.a((Context) this).a(R.xml.global_tracker);
		}
		
		return tracker;
	}
}
