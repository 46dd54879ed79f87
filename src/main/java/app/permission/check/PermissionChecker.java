/*
 * Looks up the AppOps mode of a runtime permission for a package. A static table maps permission
 * names to integer op codes. checkPermissionOp resolves the package's uid through PackageManager,
 * then calls AppOpsManager.checkOpNoThrow by reflection on the service fetched in the constructor.
 * A permission with no table entry, or any caught reflection or package-lookup failure, produces
 * 0.
 */
package app.permission.check;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 权限优化逻辑Java类 判断对应运行时权限是否为禁止状态
 */
public class PermissionChecker {
    /**
     * Filled once by the static block below; a name with no entry makes get return null.
     */
    public static HashMap<String, Integer> permissionOpCodes = new HashMap<>();
    public Context context;
    /**
     * App-ops system service fetched once at construction and used as the receiver of the
     * reflective call.
     */
    public Object appOpsService;
    /**
     * AppOpsManager op codes
     */
    static {
        permissionOpCodes.put(Manifest.permission.ACCESS_COARSE_LOCATION, 0);
        permissionOpCodes.put(Manifest.permission.ACCESS_FINE_LOCATION, 1);
        permissionOpCodes.put(Manifest.permission.LOCATION_HARDWARE, 2);
        permissionOpCodes.put(Manifest.permission.VIBRATE, 3);
        permissionOpCodes.put(Manifest.permission.READ_CONTACTS, 4);
        permissionOpCodes.put(Manifest.permission.WRITE_CONTACTS, 5);
        permissionOpCodes.put(Manifest.permission.READ_CALL_LOG, 6);
        permissionOpCodes.put(Manifest.permission.WRITE_CALL_LOG, 7);
        permissionOpCodes.put(Manifest.permission.READ_CALENDAR, 8);
        permissionOpCodes.put(Manifest.permission.WRITE_CALENDAR, 9);
        permissionOpCodes.put(Manifest.permission.CALL_PHONE, 13);
        permissionOpCodes.put(Manifest.permission.READ_SMS, 14);
        permissionOpCodes.put(Manifest.permission.RECEIVE_SMS, 16);
        permissionOpCodes.put(Manifest.permission.RECEIVE_MMS, 18);
        permissionOpCodes.put(Manifest.permission.RECEIVE_WAP_PUSH, 19);
        permissionOpCodes.put(Manifest.permission.SEND_SMS, 20);
        permissionOpCodes.put(Manifest.permission.SYSTEM_ALERT_WINDOW, 24);
        permissionOpCodes.put(Manifest.permission.WRITE_SETTINGS, 23);
        permissionOpCodes.put(Manifest.permission.CAMERA, 26);
        permissionOpCodes.put(Manifest.permission.RECORD_AUDIO, 27);
        permissionOpCodes.put(Manifest.permission.READ_PHONE_STATE, 51);
        permissionOpCodes.put(Manifest.permission.ADD_VOICEMAIL, 52);
        permissionOpCodes.put(Manifest.permission.USE_SIP, 53);
        permissionOpCodes.put(Manifest.permission.USE_FINGERPRINT, 55);
        permissionOpCodes.put(Manifest.permission.BODY_SENSORS, 56);
        permissionOpCodes.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 60);
        permissionOpCodes.put(Manifest.permission.WAKE_LOCK, 40);
        permissionOpCodes.put(Manifest.permission.WRITE_SETTINGS, 23);
        permissionOpCodes.put(Manifest.permission.GET_ACCOUNTS, 62);
    }

    /**
     * Nine permission names, each of which also has an op code in permissionOpCodes.
     */
    public static final String[] restrictedPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.LOCATION_HARDWARE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.USE_SIP,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.RECEIVE_MMS,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.USE_FINGERPRINT,
            Manifest.permission.ADD_VOICEMAIL
    };

    public PermissionChecker(Context context) {
        this.context = context;
        appOpsService = context.getSystemService(Context.APP_OPS_SERVICE);
    }

    /**
     * Returns the AppOpsManager mode of the passed permission for the package, or 0 when the
     * permission has no known op code or the check fails.
     */
    public int checkPermissionOp(String permission, String packageName) {
        // Example: CAMERA maps to 26 and goes on to the reflective check, while an unlisted name
        // gets -1 and returns 0 at once without touching PackageManager.
        Integer opCode = permissionOpCodes.get(permission);
        if (opCode == null) {
            opCode = -1;
        }

        if (opCode == -1) {
            return 0;
        }

        int mode = 0;

        try {
            // Throws NameNotFoundException for a package that is not installed; the exception is
            // caught below, so mode stays 0.
            int uid = getUid(packageName);
            Class<?> appOpsManager = Class.forName("android.app.AppOpsManager");
            // Looked up by name with an (int, int, String) signature on every call, then invoked
            // with the op code, the uid and the package name.
            Method method = appOpsManager.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            mode = (Integer) method.invoke(appOpsService, opCode, uid, packageName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Still 0 whenever a caught exception was thrown before the assignment.
        return mode;
    }


    /**
     * Reads the uid from the package's ApplicationInfo, fetched with no extra flags.
     */
    public final int getUid(String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
        return appInfo.uid;
    }
}
