/*
 * Receives the Firebase installation id result. On success it stores the id in the analytics
 * manager and the test config state and logs it; on failure it logs the task's exception.
 */
package app.device;

import app.testconfig.TestConfigState;
import app.analytics.AnalyticsManager;
import app.log.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class InstanceIdResultListener implements OnCompleteListener<String> {

    /**
     * One stateless shared listener can serve every request.
     */
    public static final InstanceIdResultListener INSTANCE = new InstanceIdResultListener();

    @Override
    public final void onComplete(Task<String> it) {
        if (it.isSuccessful()) {
            Logger.logValueI("UserDeviceHelper", "FirebaseInstallations-loadFireBaseInstanceId-Successful");
            String instanceId = it.getResult();
            AnalyticsManager.SingletonHolder.INSTANCE.firebaseInstanceId = instanceId;
            // Both holders get the same id string from this one result.
            TestConfigState.firebaseInstanceId = instanceId;
            Logger.logValueI("UserDeviceHelper", Intrinsics.stringPlus("FirebaseInstallations-loadFireBaseInstanceId---instance-id==", instanceId));
            return;
        }
        Logger.logValueI("UserDeviceHelper", "FirebaseInstallations-loadFireBaseInstanceId-Failure");
        Logger.logErrorDetail("UserDeviceHelper", "loadFireBaseInstanceId", it.getException());
    }
}
