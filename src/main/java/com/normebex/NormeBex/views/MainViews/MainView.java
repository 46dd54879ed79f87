/*
 * Main activity that shows shipments in a tabbed ViewPager and ties the app's singleton managers
 * together. onCreate opens the tracking database and registers itself with SettingsManager and
 * TrackingInfoManager. It then dismisses posted notifications, resets GcmIntentService's
 * accumulated state, and asks UserManager to check state with a RefreshCallback. Each onResume
 * repeats the notification reset, rebuilds the pages and starts an analytics sync when online. The
 * options menu registers a MainViewListener in UserManager's listener map, so connectivity
 * broadcasts reach this screen only after the menu exists.
 */
package com.normebex.NormeBex.views.MainViews;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.n;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.listeners.TrackingDetailListener;
import com.normebex.NormeBex.managers.ActivityRecorder;
import com.normebex.NormeBex.managers.SettingsManager;
import com.normebex.NormeBex.managers.TrackingInfoManager;
import com.normebex.NormeBex.managers.UserManager;
import com.normebex.NormeBex.utility.NormeBexApplication;
import com.normebex.NormeBex.utility.AppLog;
import com.normebex.NormeBex.utility.GcmIntentService;
import com.normebex.NormeBex.utility.helpers.AnalyticsHelper;
import com.normebex.NormeBex.views.AddTrackingViews.AddTrackingView;
import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.analytics.Tracker;
import com.newrelic.agent.android.NewRelic;

import java.io.UnsupportedEncodingException;

public class MainView extends n implements
		TrackingDetailListener {

	/**
	 * MainView fields
	 */
	TrackingInfoManager shipmentManager;
	SettingsManager settingsManager;

	UserManager stateManager;
	MainViewListener mainViewListener;
	ViewPager pager;

	PagerSlidingTabStrip tabStrip;
	MainPagerAdapter pagerAdapter;
	public MenuItem addMenuItem;
	NotificationManager notificationManager;

	/**
	 * Holds the pager index saved by onRefresh and restored by refreshPages; it starts at 0, so
	 * the first build shows the first tab.
	 */
	int currentPage;

	Tracker tracker;

	/**
	 * Fields for Google Analytics
	 */
	private final String tag = "MainView";
	private final String activeFragmentKey = "FragmentActive";
	private final String archiveFragmentKey = "FragmentArchive";
	private final String addClickLabel = "Add icon clicked";
	private final String swipeActiveLabel = "Swipe/Click to 'ACTIVE'";
	private final String swipeArchiveLabel = "Swipe/Click to 'ARCHIVE'";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_view);

		AppLog.info("status", "onCreate");

		if (tabStrip != null) {
		}

		try {
			TrackingInfoManager.initDatabase(this);
		} catch (UnsupportedEncodingException e) {
		}

		/**
		 * Getting pointers
		 */
		shipmentManager = TrackingInfoManager.getInstance();
		stateManager = UserManager.getInstance();
		settingsManager = SettingsManager.getInstance();

		settingsManager.addListener(this);

		TrackingInfoManager.register(this);
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		/**
		 * Clear notifications
		 */
		notificationManager.cancelAll();
		// Clearing both the system notifications and the service's counters keeps the next push
		// from extending a summary the user already dismissed.
		GcmIntentService.clearNotifications();

		NormeBexApplication application = (NormeBexApplication) getApplication();
		tracker = application.getTracker();

		tracker.c(true);

		/**
		 * Initializing Views
		 */
		settingsManager.setDensity(getResources().getDisplayMetrics().density);

		pager = (ViewPager) findViewById(R.id.pager);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabsSliding);

		stateManager.checkState(this, this, new RefreshCallback(this));

		NewRelic.withApplicationToken(
				"YOUR_NEWRELIC_APPLICATION_TOKEN").start(
				this.getApplication());

		AppLog.debug("current time stamp",
				String.valueOf(System.currentTimeMillis()));

	}

	@Override
	protected void onResume() {
		super.onResume();
		AppLog.info("status", "onResume");

		if (shipmentManager.isSyncRequired(this)) {
			com.d.a.a_2.a(this);
		}

		ActivityRecorder.record(this);

		// Repeated on every resume because pushes can arrive and build up while the activity is in
		// the background.
		notificationManager.cancelAll();
		GcmIntentService.clearNotifications();

		/**
		 * Refreshing pages
		 */
		refreshPages();

		// When offline, a toast replaces the sync and nothing here retries it later.
		if (stateManager.isConnected(this)) {
			AnalyticsHelper.sync(stateManager, this, shipmentManager);
		} else {
			Toast.makeText(this, R.string.no_internet_connection,
					Toast.LENGTH_SHORT).show();
		}

		TrackingInfoManager.resumeRefresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppLog.info("status", "onPause");
		AppLog.info("main view", "on Pause");
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppLog.info("status", "onStart");
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.main_view, menu);
		addMenuItem = menu.findItem(R.id.action_add);

		mainViewListener = new MainViewListener(this);
		// Registers under "mainView" in the same map that NetworkStateReceiver iterates on
		// connectivity changes.
		stateManager.addListener("mainView", mainViewListener);

		// The add item is disabled while offline; the errorShown flag in UserManager limits the
		// toast to one showing until something resets the flag.
		if (!stateManager.isConnected(this)) {
			addMenuItem.setEnabled(false);

			if (!stateManager.isErrorShown()) {
				Toast.makeText(this, R.string.no_internet_connection,
						Toast.LENGTH_SHORT).show();

				stateManager.setErrorShown(true);
			}

		} else {
			addMenuItem.setEnabled(true);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_add:
			tracker.a(new com.google.android.gms.analytics.i.a_2()
					.a(tag).b(addClickLabel)
					.a());

			shipmentManager.trackAddClick();

			/**
			 * Send bundle of opening AddTrackingView
			 */
			Bundle bundle = new Bundle();
			// Starts with request code 1000, but onActivityResult ignores the code and refreshes
			// the pages for any result.
			bundle.putString("trackingNumber", "");

			Intent intent = new Intent(this, AddTrackingView.class);
			intent.putExtras(bundle);

			this.startActivityForResult(intent, 1000);

			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	public void refreshPages() {
		AppLog.log("refresh", "enter");
		// Builds a fresh adapter instead of updating the old one, then reattaches the tab strip
		// and a new page listener.
		pagerAdapter = new MainPagerAdapter(f(), this);
		pager.setAdapter(pagerAdapter);

		tabStrip.setViewPager(pager);

		tabStrip.setOnPageChangeListener(new PageChangeListener(this));

		// Restores the page saved by the last onRefresh, not the page shown just before this call.
		pager.setCurrentItem(currentPage);
		AppLog.log("refresh", "end");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppLog.info("status", "onDestroy");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AppLog.info("status", "onRestart");
	}

	@Override
	public void onNotFound() {
		Toast.makeText(this, R.string.error_404, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRefresh() {
		// Read before the adapter is replaced, since swapping adapters would otherwise lose the
		// shown page.
		currentPage = pager.getCurrentItem();
		pagerAdapter = new MainPagerAdapter(f(), this);
		pager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(pager);
		pager.setCurrentItem(currentPage);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		onRefresh();
	}

	@Override
	public void onBackPressed() {
		// Sends the task to the background instead of finishing, so Back keeps the activity and
		// its registrations alive.
		this.moveTaskToBack(true);
	}

}
