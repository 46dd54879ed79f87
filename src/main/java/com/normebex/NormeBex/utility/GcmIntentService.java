/*
 * Handles each incoming push intent by reading tracking_number, slug and message from its extras.
 * It posts a shipment-update notification only when that shipment is stored locally and neither
 * list fragment listener is registered in UserManager. The static notificationCount and the shared
 * NotificationData build up across calls. The first update gives a single-shipment notification,
 * and later ones rebuild one inbox summary of every stored title and status under the same id,
 * which replaces the earlier post. clearNotifications() must run whenever posted notifications are
 * dismissed, as MainView does, or the next update extends the old summary.
 */
package com.normebex.NormeBex.utility;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.presenters.TrackingDetailPresenter;
import com.normebex.NormeBex.managers.NotificationData;
import com.normebex.NormeBex.managers.TrackingInfoManager;
import com.normebex.NormeBex.managers.UserManager;
import com.normebex.NormeBex.managers.SettingsManager;
import com.normebex.NormeBex.views.MainViews.MainView;
import com.normebex.NormeBex.views.TrackingDetailViews.TrackingDetailView;

public class GcmIntentService extends IntentService {

	public final String notificationGroup = "normebex_notification group";

	/**
	 * Shared across service instances until clearNotifications() is called
	 */
	static NotificationData notificationData;
	/**
	 * Counts qualifying updates since the last clearNotifications(); a value of 1 selects the
	 * single layout and anything larger selects the summary layout.
	 */
	static int notificationCount = 0;
	NotificationManager notificationManager;
	UserManager stateManager;
	SettingsManager settingsManager;

	public GcmIntentService() {
		super("GcmIntentService");
		// Every construction re-reads the singleton into the static field, so all instances add to
		// the same accumulated data.
		notificationData = NotificationData.getInstance();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();

		String tracking_number = extras.getString("tracking_number");
		String slug = extras.getString("slug");
		String message = extras.getString("message");

		settingsManager = SettingsManager.getInstance();
		stateManager = UserManager.getInstance();

		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		/**
		 * Building notification only if neither the active nor the archive
		 * fragment is registered
		 */
		boolean isNotAtFirstPage = (stateManager.getListeners().get(
				"fragmentActive") == null)
				&& (stateManager.getListeners().get("fragmentArchive") == null);

		AppLog.info("isNotAtFirstPage", String.valueOf(isNotAtFirstPage));
		AppLog.info("isNotAtFirstPageActive",
				String.valueOf(stateManager.getListeners().get(
						"fragmentActive")));
		AppLog.info("isNotAtFirstPageArchive",
				String.valueOf(stateManager.getListeners().get(
						"fragmentArchive")));

		// findTrackingId returning 0 means no stored shipment matches the number and slug; such
		// updates, and any arriving while a list fragment is registered, post nothing and leave
		// the counter unchanged.
		if (TrackingDetailPresenter.findTrackingId(tracking_number, slug,
				getApplicationContext()) != 0
				&& isNotAtFirstPage){

			notificationCount++;
			TrackingDetailPresenter tp = new TrackingDetailPresenter(
					TrackingDetailPresenter.findTrackingId(tracking_number,
							slug, getApplicationContext()),
					getApplicationContext());

			TrackingInfoManager.refresh(getApplicationContext());

			// Relies on clearNotifications() having emptied the lists, so index 0 is the entry
			// just added.
			if (notificationCount == 1) {
				notificationData.addTitle(tp.getTitle());
				notificationData.addStatus(tp.getStatus());
				notificationData.addMessage(message);
				notificationData.addTracking(tracking_number, slug);

				NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
				bigTextStyle.a(getResources().getString(R.string.app_name));
				bigTextStyle.b(notificationData.getTitles().get(0) + " "
						+ notificationData.getStatuses().get(0));

				NotificationCompat.Builder singleNotificationBuilder = new NotificationCompat.Builder(
						this).a(R.drawable.ic_stat_notify_normebex)
						.a("NormeBex")
						.b(notificationData.getTitles().get(0) + " "
								+ notificationData.getStatuses().get(0));

				Uri alarmSound = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

				singleNotificationBuilder.a(bigTextStyle);
				singleNotificationBuilder.a(buildPendingIntent(tp));
				singleNotificationBuilder.a(new long[] { 1000, 1000 });
				singleNotificationBuilder.a(Color.parseColor("#FFA500"), 500, 500);
				singleNotificationBuilder.a(alarmSound);
				// Uses the same id as the summary below, so a later summary replaces this
				// notification instead of appearing beside it.
				notificationManager.notify(15309709, singleNotificationBuilder.a());
			
			} else if (notificationCount > 1) {

				tp = new TrackingDetailPresenter(
						TrackingDetailPresenter.findTrackingId(tracking_number,
								slug, getApplicationContext()),
						getApplicationContext());

				notificationData.addTitle(tp.getTitle());
				notificationData.addStatus(tp.getStatus());
				notificationData.addMessage(message);
				notificationData.addTracking(tracking_number, slug);

				NotificationCompat.InboxStyle multipleNotificationBuilder = new NotificationCompat.InboxStyle();
				multipleNotificationBuilder.a(getResources().getString(
						R.string.app_name));

				// Adds one inbox line per stored update, pairing titles and statuses by index, so
				// both lists must always grow together as above.
				for (int i = 0; i < notificationData.getTitles().size(); i++) {

					multipleNotificationBuilder.c(notificationData.getTitles().get(i)
							+ " " + notificationData.getStatuses().get(i));
				}

				Intent resultIntent = null;
				PendingIntent resultPendingIntent = null;

				// When NotificationData reports a count of one, a tap opens that shipment's detail
				// view; otherwise it opens the main list.
				if (notificationData.getCount() == 1) {
					resultPendingIntent = buildPendingIntent(tp);
				} else {
					resultIntent = new Intent(this, MainView.class);
					resultPendingIntent = PendingIntent.getActivity(this,
							(int) System.currentTimeMillis(), resultIntent, 0);
				}

				// Example: 3 stored titles with a count of 2 gives "3 updates from 2 shipments",
				// while a count of 1 takes the singular word.
				String summaryText = String.valueOf(notificationData.getTitles().size())
						+ " updates from " + notificationData.getCount();
				StringBuilder sb = new StringBuilder(summaryText);

				if (notificationData.getCount() == 1) {
					sb.append(" shipment");
				} else {
					sb.append(" shipments");
				}

				Uri alarmSound = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

				NotificationCompat.Builder multipleBuilder = new NotificationCompat.Builder(
						this).a(R.drawable.ic_launcher).a("NormeBex")
						.b(sb.toString()).a(System.currentTimeMillis());

				multipleNotificationBuilder.b(sb.toString());

				multipleBuilder.a(multipleNotificationBuilder);
				multipleBuilder.a(resultPendingIntent);
				multipleBuilder.a(new long[] { 1000, 1000 });
				multipleBuilder.a(Color.parseColor("#FFA500"), 500, 500);
				multipleBuilder.a(alarmSound);

				notificationManager.notify(15309709, multipleBuilder.a());
			}

			tp.setListener(null);
			settingsManager.setRecentlyNotified(true);
		}

		GcmBroadcastReceiver.a(intent);
	}

	/**
	 * Resets the accumulated state so the next qualifying update starts again with the
	 * single-shipment layout.
	 */
	public static void clearNotifications() {
		notificationCount = 0;
		if (notificationData != null) {
			notificationData.clear();
		}
	}

	/**
	 * Current time in milliseconds, truncated to int, serves as the request code so each
	 * PendingIntent differs; with flags 0, a repeated request code and intent would return the
	 * existing PendingIntent still carrying its old trackingId extra.
	 */
	public PendingIntent buildPendingIntent(TrackingDetailPresenter tp) {
		int i = (int) System.currentTimeMillis();

		AppLog.debug("pending Intent", String.valueOf(i));

		Intent intent = new Intent(this, TrackingDetailView.class);

		Bundle bundle = new Bundle();
		bundle.putLong("trackingId", tp.getTrackingId());

		intent.putExtras(bundle);

		return PendingIntent.getActivity(this, i, intent, 0);
	}

}
