/*
 * Stand-in for Google Pay (play-services-wallet, not served). Google Pay is a payment service
 * that this build cannot reach: the client reports that it is not ready to pay, and a payment
 * data request fails, so the app takes its card or failure path.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    /** The status an error result carries, or null. */
    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }

    /**
     * Would open Google Pay's sheet for the task's result; the stand-in's tasks always fail
     * (Google Pay is not available), so no sheet opens and no result comes back.
     */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    }
}
