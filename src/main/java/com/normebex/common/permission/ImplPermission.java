/*
 * Fluent permission request bound to one Activity or Fragment, where requestCode, permissions and
 * preRequest store state and request runs it. Below M no dialog is shown: a result array is built,
 * either all granted or from app-ops modes, and handed straight to the target's
 * onRequestPermissionsResult. On M and up, unless the RationaleChecker vetoes, only the
 * permissions not yet granted are asked for through the system. If none are missing, an
 * all-granted result is delivered directly. permissions must be called before request, since
 * mPermissions is read without a null check.
 */
package com.normebex.common.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.permission.api.PermissionRequest2;
import app.permission.callback.RationaleChecker;
import app.permission.check.PermissionChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ImplPermission implements PermissionRequest2 {
    private String[] mPermissions;
    /**
     * Stays -1 and is passed on as the request code if requestCode is never called.
     */
    private int mRequestCode = -1;
    /**
     * Written by request on M and up and holds the permissions that were then checked as missing.
     */
    private String[] mDeniedPermissions;
    private RationaleChecker mPreRequestListener;
    private Object mRequstObject;

    /**
     * Only null is rejected here; the target's type is checked later, at request time.
     */
    public ImplPermission(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("You should bind Activity or Fragment");
        }
        mRequstObject = object;
    }

    /**
     * Accepts an Activity, an androidx Fragment, or an android.app.Fragment on M and up. Example:
     * for an android.app.Fragment on API 22 the first clause is true because it is neither
     * accepted type, the second is true because the SDK is below M, and isFrameworkFragment picks
     * the Target SDK message.
     */
    private static void checkCallingObjectSuitability(Object object) {
        Objects.requireNonNull(object, "Activity or Fragment should not be null");

        boolean isActivity = object instanceof Activity;
        boolean isFragment = object instanceof Fragment;
        boolean isFrameworkFragment = object instanceof android.app.Fragment;
        boolean isMinSdkM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

        if (!(isActivity || isFragment) && (!isFrameworkFragment || !isMinSdkM)) {
            if (isFrameworkFragment) {
                throw new IllegalArgumentException(
                        "Target SDK needs to be greater than 23 if caller is android.app" +
                                ".Fragment");
            } else {
                throw new IllegalArgumentException(
                        "Caller must be an Activity or a Fragment.");
            }
        }
    }

    /**
     * android.app.Fragment passes the suitability check and is checked through its Activity.
     */
    public static int checkPermission(Object object, String permissions) {
        checkCallingObjectSuitability(object);
        int isGrabted;
        if (object instanceof Activity) {
            // Within this class only the M-and-up branch of request reaches here, where
            // Activity.checkSelfPermission exists.
            isGrabted = ((Activity) object).checkSelfPermission(
                    permissions);
        } else if (object instanceof Fragment) {
            // Fragments are checked through their host activity.
            isGrabted = androidx.core.content.ContextCompat
                    .checkSelfPermission(((Fragment) object).getActivity(),
                            permissions);
        } else if (object instanceof android.app.Fragment) {
            isGrabted = androidx.core.content.ContextCompat
                    .checkSelfPermission(((android.app.Fragment) object).getActivity(),
                            permissions);
        } else {
            throw new RuntimeException("please request permission bind activity or fragment");
        }
        return isGrabted;
    }

    /**
     * Keeps input order and returns an empty array when every permission is granted.
     */
    public static String[] getDeniedPermissions(Object target, final String... permissions) {
        List<String> deniedPermissionsList = new ArrayList<>();
        for (String permission : permissions) {
            if (checkPermission(target, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionsList.add(permission);
            }
        }
        return deniedPermissionsList.toArray(new String[deniedPermissionsList.size()]);
    }

    /**
     * Delivers a locally built result straight to the target. Below M an Activity receives it only
     * if it implements ActivityCompat.OnRequestPermissionsResultCallback, and an
     * android.app.Fragment target is not called in either case.
     */
    private static void invokeOnRequestPermissionsResult(Object object, int requestCode,
                                                         String[] permissions,
                                                         int[] grantResults) {
        checkCallingObjectSuitability(object);
        if (object instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((Activity) object).onRequestPermissionsResult(requestCode,
                        permissions, grantResults);
            } else if (object instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                ((ActivityCompat.OnRequestPermissionsResultCallback) object)
                        .onRequestPermissionsResult(requestCode,
                                permissions, grantResults);
            }

        } else {
            if (object instanceof Fragment) {
                ((Fragment) object).onRequestPermissionsResult(requestCode,
                        permissions, grantResults);
            }
        }
    }

    /**
     * invoke permission request
     */
    private static void invokeRequestPermissions(
            Object target, int requestCode, String... permissions) {
        // Asks the system, so the answer arrives later in the target's own
        // onRequestPermissionsResult.
        checkCallingObjectSuitability(target);
        if (target instanceof Activity) {
            ((Activity) target).requestPermissions(permissions, requestCode);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(permissions, requestCode);
        } else if (target instanceof android.app.Fragment) {
            ((android.app.Fragment) target).requestPermissions(permissions,
                    requestCode);
        }
    }

    @Override
    public PermissionRequest2 requestCode(int requestCode) {
        this.mRequestCode = requestCode;
        return this;
    }

    @Override
    public PermissionRequest2 permissions(String... permissions) {
        // An empty array passes, and request then delivers an empty all-granted result.
        if (permissions == null) {
            throw new IllegalArgumentException("The permissions can not be null.");
        }
        this.mPermissions = permissions;
        return this;
    }

    @Override
    public PermissionRequest2 preRequest(RationaleChecker preRequestListener) {
        // Null means request always proceeds.
        this.mPreRequestListener = preRequestListener;
        return this;
    }

    @Override
    public void request(Context context) {
        request(context, false);
    }

    @Override
    public void request(Context context, boolean checkAppOps) {
        // Below M permissions are granted at install time, so no dialog is shown and results are
        // built locally.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (checkAppOps) {
                // Uses its own PermissionChecker, so AcPermission.init is not needed on this path.
                PermissionChecker permissionChecker = new PermissionChecker(context);
                List<String> deniedPermissions = new ArrayList<>();
                int result[] = new int[mPermissions.length];
                for (int i = 0; i < mPermissions.length; i++) {
                    String permission = mPermissions[i];
                    int permissionCheck = permissionChecker.checkPermissionOp(permission,
                            context.getPackageName());
                    // Example: MODE_IGNORED is denied, MODE_DEFAULT is granted when the permission
                    // is in restrictedPermissions and denied otherwise, and MODE_ALLOWED is
                    // granted.
                    if (permissionCheck != AppOpsManager.MODE_ALLOWED) {
                        boolean contains = false;
                        if (permissionCheck == AppOpsManager.MODE_DEFAULT) {
                            for (String restrictedPermission : PermissionChecker.restrictedPermissions) {
                                if (permission.equals(restrictedPermission)) {
                                    contains = true;
                                    break;
                                }
                            }
                        }
                        if (!contains) {
                            deniedPermissions.add(permission);
                            result[i] = PackageManager.PERMISSION_DENIED;
                        } else {
                            // Restricted permissions in MODE_DEFAULT count as granted.
                            result[i] = PackageManager.PERMISSION_GRANTED;
                        }
                    } else {
                        result[i] = PackageManager.PERMISSION_GRANTED;
                    }
                }
                invokeOnRequestPermissionsResult(mRequstObject, mRequestCode, mPermissions, result);
            } else {
                // Without the app-ops check every permission is reported granted.
                int[] result = new int[mPermissions.length];
                for (int i = 0; i < result.length; i++) {
                    result[i] = PackageManager.PERMISSION_GRANTED;
                }
                invokeOnRequestPermissionsResult(mRequstObject, mRequestCode, mPermissions, result);
            }

        } else {
            // A false from shouldShowRationale ends the request with no dialog and no result
            // delivered.
            boolean isPreRequest = mPreRequestListener != null
                    ? mPreRequestListener.shouldShowRationale(this.mRequestCode) : true;
            if (isPreRequest) {
                // Only missing permissions go to the system, so a system result lists just those,
                // while the all-granted path below reports the full list.
                this.mDeniedPermissions = getDeniedPermissions(mRequstObject, this
                        .mPermissions);
                if (mDeniedPermissions.length > 0) {
                    invokeRequestPermissions(this.mRequstObject, this.mRequestCode,
                            mDeniedPermissions);
                } else {
                    int[] result = new int[mPermissions.length];
                    for (int i = 0; i < result.length; i++) {
                        result[i] = PackageManager.PERMISSION_GRANTED;
                    }
                    invokeOnRequestPermissionsResult(this.mRequstObject, mRequestCode, this
                            .mPermissions, result);
                }
            }
        }
    }
}
