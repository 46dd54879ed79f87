/*
 * Handles the Firebase messaging token result. A successful token is saved to the test config
 * state and handed to UserDeviceHelper.uploadDevice together with the retry flag. Failures other
 * than network errors are reported through error events, a fatal log and a full log upload.
 */
package app.device;

import app.analytics.EventTracker;
import app.log.Logger;
import app.logupload.LogUploadManager;
import app.testconfig.TestConfigState;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;


import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;

import javax.net.ssl.SSLException;

public final class TokenResultListener implements OnCompleteListener<String> {
    /**
     * Passed unchanged to uploadDevice on success; the failure path does not use it.
     */
    public final boolean retry;

    public TokenResultListener(boolean retry) {
        this.retry = retry;
    }

    @Override
    public final void onComplete(Task<String> task) {
        boolean success = false;
        boolean retry = this.retry;
        if (task.isSuccessful()) {
            String token = task.getResult();
            success = token.length() > 0;
        }
        // isRequesting ends up true only for a successful task with a non-empty token, and false
        // on any failure.
        UserDeviceHelper.isRequesting = success;
        if (task.isSuccessful()) {
            Logger.logValueI("UserDeviceHelper", "loadFireBaseToken-Successful");
            String token = task.getResult();
            TestConfigState.firebaseToken = token;
            Logger.logValueI("UserDeviceHelper", Intrinsics.stringPlus("firebaseToken：", token));
            UserDeviceHelper.INSTANCE.uploadDevice(token, retry);
            return;
        }
        Exception exception = task.getException();
        // 网络类异常不上报
        if (!(exception instanceof UnknownHostException) && !(exception instanceof SocketTimeoutException)
                && !(exception instanceof ConnectException) && !(exception instanceof SSLException)) {
            EventTracker.INSTANCE.trackNotificationError("messaging/unknown-error", "");
            Exception reportedException = task.getException();
            String exceptionStr = reportedException == null ? null : reportedException.toString();
            if (exceptionStr == null) {
                exceptionStr = "";
            }
            Logger.logValueI("UserDeviceHelper", Intrinsics.stringPlus("loadFireBaseToken-Failure-errorStr:", exceptionStr));
            Logger.logFatal(task.getException());
            // The exception text is sent as the single error_message entry of the dev event.
            Pair[] pairs = {new Pair("error_message", exceptionStr)};
            LinkedHashMap params = new LinkedHashMap();
            MapsKt.putAll(params, pairs);
            EventTracker.INSTANCE.trackDevEvent("firebase_load_token_error", params);
            LogUploadManager.InstanceHolder.INSTANCE.uploadAllLogs();
        }
    }
}
