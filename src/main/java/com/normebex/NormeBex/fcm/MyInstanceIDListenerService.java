package com.normebex.NormeBex.fcm;

import com.normebex.NormeBex.utility.helper.AppPreferences;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * MyInstanceIDListenerService
 * <p>
 * Listens to any FCM id related activities.
 */
public class MyInstanceIDListenerService extends FirebaseInstanceIdService {
    /**
     * Stores the refreshed token in preferences, overwriting any previous value on each refresh.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().d();
        AppPreferences.getInstance(MyInstanceIDListenerService.this).setFcmToken(refreshedToken);
    }
}
