package gms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the instance-id part of Google Play services on the device (Robolectric's device has
 * no Play services; built with the tests, beside the backend stand-in): the package
 * com.google.android.gms, holding the permission to send to the app, with the instance-id service
 * that FirebaseMessaging.getToken() binds to (the REGISTER intent) and asks through a Messenger
 * for the app instance's push token. The service issues one token per app instance and sender,
 * keeps it until it is deleted, and answers as Play services does ("registration_id",
 * "unregistered"). The FCM server behind it cannot be had. Install it before the Application's
 * onCreate, as the device has it before the app starts.
 */
public final class PlayServicesInstanceId {

    private static final String GMS = "com.google.android.gms";

    /** Tokens issued, by app instance id and sender ("appid|sender"). */
    public final Map<String, String> tokens = new LinkedHashMap<>();

    private int issued;

    private PlayServicesInstanceId() {
    }

    public static PlayServicesInstanceId install(Application app) {
        PlayServicesInstanceId playServices = new PlayServicesInstanceId();
        PackageInfo info = new PackageInfo();
        info.packageName = GMS;
        info.versionCode = 212418000;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GMS;
        info.requestedPermissions = new String[] {"com.google.android.c2dm.permission.SEND"};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(info);
        Messenger service = new Messenger(new Handler(Looper.getMainLooper(), playServices::answer));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.c2dm.intent.REGISTER").setPackage(GMS),
                new ComponentName(GMS, GMS + ".iid.MessengerService"), service.getBinder());
        return playServices;
    }

    /** One request: "data" holds the instance id ("appid"), the sender and, to delete, "delete". */
    private boolean answer(Message request) {
        Bundle asked = request.getData().getBundle("data");
        String key = asked.getString("appid") + "|" + asked.getString("sender");
        Bundle answer = new Bundle();
        synchronized (tokens) {
            if ("1".equals(asked.getString("delete"))) {
                tokens.remove(key);
                answer.putString("unregistered", asked.getString("appid"));
            } else {
                String token = tokens.get(key);
                if (token == null) {
                    token = asked.getString("appid") + ":push-" + ++issued;
                    tokens.put(key, token);
                }
                answer.putString("registration_id", token);
            }
        }
        Message reply = Message.obtain();
        reply.arg1 = request.arg1;
        Bundle data = new Bundle();
        data.putBundle("data", answer);
        reply.setData(data);
        try {
            request.replyTo.send(reply);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
