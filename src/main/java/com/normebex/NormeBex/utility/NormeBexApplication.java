package com.normebex.NormeBex.utility;

import android.app.Application;
import android.content.Context;

import com.normebex.NormeBex.R;
import com.c.a.b.c_2;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.google.android.gms.analytics.h;
import com.google.android.gms.analytics.l;

public class NormeBexApplication extends Application {
	private l tracker;

	@Override
	public void onCreate() {
		super.onCreate();

		c_2 defaultOptions = new c_2.a_2().a(true).b(true).a();
		
		e_2 config = new e_2.a_2(getApplicationContext()).a(defaultOptions).a();

		d_2.a().a(config);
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
