package com.normebex.NormeBex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.fabric.sdk.android.Fabric;

import com.normebex.NormeBex.utility.helper.AppUtils;

/**
 * BootCompletedReceiver
 * <p>
 * Listens to the boot up of the phone.
 */
public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Initialise the bundled SDK.
        Fabric.with(context, new com.crashlytics.android.Crashlytics());

        // Started only when not already running, because each start command schedules another
        // periodic task on the service's timer.
        if (!AppUtils.isServiceRunning(MarkTrackingAsReadService.class, context)) {
            context.startService(new Intent(context, MarkTrackingAsReadService.class));
        }
    }
}
