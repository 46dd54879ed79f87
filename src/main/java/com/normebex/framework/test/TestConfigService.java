/*
 * Runs a test-mode service that puts itself in the foreground as soon as it is created, showing an
 * ongoing notification that opens TestConfigActivity when tapped. launch is the entry point: it
 * starts the service, and onCreate then does three steps in order. It looks up the
 * NotificationManager, registers the channel, and calls startForeground with the built
 * notification. The order matters because createChannel uses the notificationManager field. On API
 * 26+ the notification's CHANNEL_ID must also be registered before the notification is posted.
 */
package com.normebex.framework.test;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ToastUtils;

import com.normebex.NormeBex.R;

public class TestConfigService extends Service {
    public static final String CHANNEL_ID = "test-channel";
    public static final int NOTIFICATION_ID = 0b10100000000;
    public NotificationManager notificationManager;

    /**
     * Builds the tap action for the notification, with request code 0. FLAG_ACTIVITY_CLEAR_TOP
     * means that if a TestConfigActivity is already in the task, the activities above it are
     * closed rather than a new copy being stacked. FLAG_UPDATE_CURRENT makes a repeat call with
     * the same intent reuse the existing PendingIntent and refresh its extras.
     */
    private PendingIntent buildContentIntent() {
        Intent intent = new Intent(this, TestConfigActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void launch(Context context) {
        // A null context only shows the toast and returns, so no service is started.
        if (context == null) {
            ToastUtils.showShort("启动配置环境失败");
            return;
        }
        context.startService(new Intent(context, TestConfigService.class));
    }

    /**
     * setOngoing(true) keeps the user from swiping the notification away while the service is in
     * the foreground. The builder is bound to CHANNEL_ID, so on API 26+ the channel from
     * createChannel decides how it is presented.
     */
    private Notification buildNotification() {
        Notification noti;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentIntent(buildContentIntent())
                .setTicker("")
                .setSmallIcon(R.drawable.bling_text_shadower)
                .setOngoing(true)
                .setVibrate(new long[]{0});

        builder
                .setContentTitle("配置信息页")
                .setContentText("APP 配置信息页后台，测试模式下可用");
        builder.setSubText("");
        noti = builder.build();

        return noti;
    }

    private void createChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "配置信息页Channel";
            String description = "配置信息页Channel 详细通知";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(false);
            // This call replaces the IMPORTANCE_DEFAULT passed to the constructor, so the channel
            // is registered with IMPORTANCE_LOW.
            channel.setImportance(NotificationManager.IMPORTANCE_LOW);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            notificationManager.createNotificationChannel(channel);
        }
    }

    @NonNull
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This must be assigned before createChannel, which dereferences this field.
        notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        createChannel();

        startForeground(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
