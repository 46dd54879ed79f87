/*
 * Receives Firebase Cloud Messaging messages and asks the home-screen widget to refresh after each
 * one. onMessageReceived hands any message with data to handleDataPayload. That method needs a
 * notification part as well, reads title, body, TTL, priority, collapse key and data fields,
 * records an app_msg_foreground event, then routes on push_action_type. GOOGLE_GRANT_EXPIRED and
 * GOTO_APP_STORE build their own RouterActivity intents, and every other value, null included,
 * goes to handleStatusPush, which shows a tracking notification and posts a TrackingUpdateEvent.
 * postNotification builds each notification and uses the collapseKey field as its tag. onNewToken
 * uploads a refreshed token when the account holds one.
 */
package com.normebex.shopper.push;

import app.util2.ViewUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import android.util.Log;

import account.auth.AccountsService;
import account.auth.AuthAccountImpl;
import app.analytics.EventTracker;
import app.log.Logger;
import app.util.strings.StringUtils;
import app.testconfig.TestConfigState;
import com.normebex.framework.event.TrackingUpdateEvent;
import app.device.UserDeviceHelper;
import app.activity.util.ShipmentHelper;
import app.util.helper.AppHelper;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.scheme.RouterActivity;
import com.normebex.shopper.views.widget.receiver.NormeBexWidgetProvider;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Ref;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NormeBexMessagingService extends FirebaseMessagingService {
    public static final int FLAG_NONE = 0;
    /**
     * Written by handleDataPayload for each message that gets past its early returns, and read by
     * postNotification as the notification tag. It stays null until the first such message, and it
     * holds an empty string when that message has no collapse_key.
     */
    public Ref.ObjectRef<String> collapseKey;

    public final void handleDataPayload(RemoteMessage remoteMessage) {
        Logger.logValueD("NormeBex", new StringBuilder("Message data payload: ").append(remoteMessage.getData()).toString());
        // The message's own extras (google.* keys included), read below for TTL, priority and ids.
        android.os.Bundle extrasBundle = remoteMessage.toIntent().getExtras();
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // A message without a notification part, or with empty data, posts nothing here.
        // onMessageReceived still sends the widget refresh.
        if (notification == null) {
            return;
        }
        Map<String, String> data = remoteMessage.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        String title = ViewUtils.defaultIfEmpty(notification.getTitle(), "");
        String body = ViewUtils.defaultIfEmpty(notification.getBody(), "");
        Logger.logValueD("NormeBex", "Message Notification Body: " + body);
        // TTL comes from the extras. An Integer is used as is, a String is parsed (for example
        // "3600" gives 3600, and "abc" logs a warning and gives 0), and any other type or a
        // missing value gives 0.
        Object ttlValue = extrasBundle.get("google.ttl");
        int ttl;
        if (ttlValue instanceof Integer) {
            ttl = (Integer) ttlValue;
        } else if (ttlValue instanceof String) {
            try {
                ttl = Integer.parseInt((String) ttlValue);
            } catch (NumberFormatException e) {
                String ttlText = String.valueOf(ttlValue);
                int length = ttlText.length();
                // The 13 added to the length is the size of the "Invalid TTL: " prefix, which
                // presizes the builder.
                Log.w("FirebaseMessaging", new StringBuilder(length + 13).append("Invalid TTL: ").append(ttlText).toString());
                ttl = 0;
            }
        } else {
            ttl = 0;
        }
        String deliveredPriority = extrasBundle.getString("google.delivered_priority");
        int priority;
        // Priority rules: with no delivered priority and priority_reduced set to "1", the result
        // is 2. Otherwise the delivered priority, or google.priority if that is missing, decides:
        // "high" gives 1, "normal" gives 2, and anything else, null included, gives 0. For
        // example, delivered "high" gives 1.
        if (deliveredPriority == null && "1".equals(extrasBundle.getString("google.priority_reduced"))) {
            priority = 2;
        } else {
            if (deliveredPriority == null) {
                deliveredPriority = extrasBundle.getString("google.priority");
            }
            if ("high".equals(deliveredPriority)) {
                priority = 1;
            } else if (!"normal".equals(deliveredPriority)) {
                priority = 0;
            } else {
                priority = 2;
            }
        }
        Logger.logValueD("NormeBex", "Message Notification clickAction: " + ViewUtils.defaultIfEmpty(notification.getClickAction(), ""));
        // A fresh ObjectRef is stored for each message, replacing the one from the previous
        // message.
        final String collapseKeyValue = ViewUtils.defaultIfEmpty(extrasBundle.getString("collapse_key"), "");
        this.collapseKey = new Ref.ObjectRef<>();
        this.collapseKey.element = collapseKeyValue;
        Logger.logValueD("NormeBex", "Message Notification collapseKey: " + collapseKeyValue);
        final String feedId = ViewUtils.defaultIfEmpty(data.get("feed_id"), "");
        final String trackingNumber = ViewUtils.defaultIfEmpty(data.get("tracking_number"), "");
        final String trackingStatus = ViewUtils.defaultIfEmpty(data.get("tracking_status"), "");
        final String accountId = ViewUtils.defaultIfEmpty(data.get("account_id"), "");
        final String msgId = ViewUtils.defaultIfEmpty(data.get("msg_id"), "");
        // This is the only data field not defaulted to an empty string, so its absence stays null
        // and selects the status-push path.
        final String pushActionType = data.get("push_action_type");
        final String messageCategory = ViewUtils.defaultIfEmpty(data.get("message_category"), "");
        // The id falls back to the plain message_id extra and may still be null. It is passed on
        // to tracking and to the intent extras as is.
        String firebaseMessageId = extrasBundle.getString("google.message_id");
        if (firebaseMessageId == null) {
            firebaseMessageId = extrasBundle.getString("message_id");
        }
        EventTracker tracker = EventTracker.INSTANCE;
        LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
        // The event is recorded before routing, with an empty extras map, so it also fires for
        // grant-expiry messages that return below without a notification.
        tracker.trackMessage("app_msg_foreground", msgId, messageCategory, firebaseMessageId, extras);
        if (pushActionType == null) {
            handleStatusPush(title, body, trackingStatus, priority, ttl, msgId, feedId, trackingNumber, accountId, messageCategory, firebaseMessageId);
            return;
        }
        // Routing compares the hash first and the string second. A value matching neither hash, or
        // matching a hash but not the string checked after it, goes to handleStatusPush.
        int hashCode = pushActionType.hashCode();
        if (hashCode == -1479724228) {
            if (!pushActionType.equals("GOOGLE_GRANT_EXPIRED")) {
                handleStatusPush(title, body, trackingStatus, priority, ttl, msgId, feedId, trackingNumber, accountId, messageCategory, firebaseMessageId);
                return;
            }
            final String grantEmail = ViewUtils.defaultIfEmpty(data.get("grant_email"), "");
            // A grant-expiry push needs both grant_email and scopes. If either is empty, the
            // method returns with no notification and no status push.
            if (TextUtils.isEmpty(grantEmail)) {
                return;
            }
            final String scopes = ViewUtils.defaultIfEmpty(data.get("scopes"), "");
            if (TextUtils.isEmpty(scopes)) {
                return;
            }
            final String emailPlatform = ViewUtils.defaultIfEmpty(data.get("email_platform"), "");
            // RouterActivity tells this case apart by the push_action_type extra. email_platform
            // may be empty, and the default icon is used as the large icon.
            Intent intent = new Intent(this, RouterActivity.class);
            intent.putExtra("push_action_type", "GOOGLE_GRANT_EXPIRED");
            intent.putExtra("grant_email", grantEmail);
            intent.putExtra("scopes", scopes);
            intent.putExtra("msg_id", msgId);
            intent.putExtra("message_category", messageCategory);
            intent.putExtra("firebase_message_id", firebaseMessageId);
            intent.putExtra("is_from_foreground_service", true);
            intent.putExtra("email_platform", emailPlatform);
            intent.putExtra("jump_source", "JUMP_FROM_PUSH");
            // With CLEAR_TOP, an existing RouterActivity instance in the task has the activities
            // above it closed instead of another copy stacking on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            postNotification(title, body, priority, R.drawable.notification_default_ic, intent);
        } else if (hashCode != -1449758425) {
            handleStatusPush(title, body, trackingStatus, priority, ttl, msgId, feedId, trackingNumber, accountId, messageCategory, firebaseMessageId);
        } else if (pushActionType.equals("GOTO_APP_STORE")) {
            Intent intent = new Intent(this, RouterActivity.class);
            intent.putExtra("push_action_type", "GOTO_APP_STORE");
            intent.putExtra("jump_source", "JUMP_FROM_PUSH");
            intent.putExtra("message_category", messageCategory);
            intent.putExtra("firebase_message_id", firebaseMessageId);
            intent.putExtra("is_from_foreground_service", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            postNotification(title, body, priority, R.drawable.notification_default_ic, intent);
        } else {
            handleStatusPush(title, body, trackingStatus, priority, ttl, msgId, feedId, trackingNumber, accountId, messageCategory, firebaseMessageId);
        }
    }

    public final void postNotification(String title, String body, int priority, int iconRes, Intent intent) {
        // The request code is the notification's id, so each notification keeps its own
        // PendingIntent (FLAG_UPDATE_CURRENT updates only one of the same id).
        int notificationId = kotlin.random.Random.Default.nextInt();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        // The small icon is always the default one; iconRes only decides the large icon.
        builder.setSmallIcon(R.drawable.notification_default_ic);
        builder.setColor(ContextCompat.getColor(this, R.color.color_f5a551));
        Drawable drawable = ContextCompat.getDrawable(this, iconRes);
        BitmapDrawable bitmapDrawable;
        Bitmap largeIcon;
        // Bitmap drawables reuse their bitmap. Other drawables are rasterised, and opaque ones
        // (PixelFormat.OPAQUE) use RGB_565 without alpha.
        if (drawable instanceof BitmapDrawable && (bitmapDrawable = (BitmapDrawable) drawable).getBitmap() != null) {
            largeIcon = bitmapDrawable.getBitmap();
        } else {
            // Render the drawable into a bitmap for the large icon.
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                largeIcon = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            } else {
                // A drawable with no positive intrinsic size, such as a plain colour, is drawn
                // into a 1×1 bitmap.
                largeIcon = Bitmap.createBitmap(1, 1,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            }
            Canvas canvas = new Canvas(largeIcon);
            // Setting the bounds to the canvas size makes the drawable fill the whole bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setAutoCancel(true);
        builder.setPriority(priority);
        builder.setWhen(System.currentTimeMillis());
        builder.setSound(defaultUri);
        builder.setPriority(priority);
        builder.setContentIntent(pendingIntent);
        // "notification" is the NOTIFICATION_SERVICE name. If no manager is returned, the built
        // notification is simply dropped.
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        if (notificationManager == null) {
            return;
        }
        // Channels exist only from API 26. Priority 1 maps to IMPORTANCE_HIGH and all other
        // values map to IMPORTANCE_DEFAULT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, getString(R.string.shipment_notifications), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setImportance(priority == 1 ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Ref.ObjectRef<String> keyWrapper = this.collapseKey;
        // A posted notification is identified by its tag and id together. The tag is the stored
        // collapse key, or null when none has been stored yet.
        notificationManager.notify(keyWrapper == null ? null : keyWrapper.element, notificationId, builder.build());
    }

    public final void handleStatusPush(String title, String body, String trackingStatus, int priority, int ttl, String msgId, String feedId, String trackingNumber, String accountId, String messageCategory, String firebaseMessageId) {
        showTrackingNotification(title, body, trackingStatus, priority, msgId, feedId, trackingNumber, accountId, messageCategory, firebaseMessageId);
        // The update event is posted after the notification is shown and carries the feed id,
        // which may be an empty string.
        TrackingUpdateEvent feedEvent = new TrackingUpdateEvent(4);
        feedEvent.feedId = feedId;
        EventBus.getDefault().post(feedEvent);
    }

    public final void showTrackingNotification(String title, String body, String trackingStatus, int priority, String msgId, String feedId, String trackingNumber, String accountId, String messageCategory, String firebaseMessageId) {
        // The tracking status string picks the drawable that postNotification turns into the large
        // icon.
        int statusIcon = ShipmentHelper.getTrackingStatusIcon(trackingStatus);
        Intent intent = new Intent(this, RouterActivity.class);
        intent.putExtra("feed_id", feedId);
        intent.putExtra("tracking_number", trackingNumber);
        intent.putExtra("account_id", accountId);
        intent.putExtra("msg_id", msgId);
        intent.putExtra("message_category", messageCategory);
        intent.putExtra("firebase_message_id", firebaseMessageId);
        intent.putExtra("is_from_foreground_service", true);
        intent.putExtra("jump_source", "JUMP_FROM_PUSH");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        postNotification(title, body, priority, statusIcon, intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.logValueD("NormeBexMessagingService", new StringBuilder("收到firebase信息，Data:").append(remoteMessage.getData().toString()).toString());
        // Any exception from payload handling is logged and swallowed, so the widget broadcast
        // below is sent for every message.
        if (remoteMessage.getData().size() > 0) {
            try {
                handleDataPayload(remoteMessage);
            } catch (Exception e) {
                Logger.logThrowableW(e);
            }
        }
        // Ask the home-screen widget to refresh.
        Intent intent = new Intent(this, NormeBexWidgetProvider.class);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        // The broadcast is limited to this package and to receivers holding
        // com.normebex.broadcast.
        intent.setPackage("com.normebex.NormeBex");
        sendBroadcast(intent, "com.normebex.broadcast");
    }

    @Override
    public void onNewToken(String token) {
        Logger.logValueD("NormeBex", "Refreshed firebaseToken");
        AccountsService provider = AccountsService.getInstance();
        // The account counts as having a token when the AccountsService instance exists and either
        // its service name or AppHelper's token is non-empty.
        boolean hasToken = provider != null && (!TextUtils.isEmpty(((AuthAccountImpl) provider).getServiceName()) || !TextUtils.isEmpty(AppHelper.getToken()));
        Logger.logValueI("当前账号是否有token: " + hasToken);
        // The token is uploaded only when it is non-empty and the account has a token. The
        // test-config copy below is stored in every case, even an empty token.
        if (!TextUtils.isEmpty(token) && hasToken) {
            UserDeviceHelper.INSTANCE.uploadDevice(token, false);
        }
        TestConfigState.firebaseToken = token;
    }
}
