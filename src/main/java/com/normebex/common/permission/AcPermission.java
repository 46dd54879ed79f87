/*
 * Static front end for runtime permissions. request builds an ImplPermission through bind and
 * fires it. The host passes its onRequestPermissionsResult data back to onRequestPermissionsResult
 * here, which collects the denied permissions and finds those the system would show no rationale
 * for. It then reports to a PermissionResultCallback or, through reflection, to annotated methods
 * on the given objects. hasPermission and hasAppOpsPermission check state without requesting, and
 * their app-ops paths need init to have set the shared PermissionChecker first.
 */
package com.normebex.common.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.permission.api.PermissionRequest2;
import app.permission.callback.PermissionFailure;
import app.permission.callback.PermissionSuccess;
import app.permission.callback.PermissionRationale;
import app.permission.callback.PermissionResultCallback;
import app.permission.callback.RationaleChecker;
import app.permission.check.PermissionChecker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AcPermission {
    private AcPermission() {

    }

    /**
     * Null until init runs, and init replaces any earlier instance; the app-ops checks in
     * hasPermission and hasAppOpsPermission throw RuntimeException while it is null.
     */
    private static PermissionChecker sAppOpsChecker;
    private static final String TAG = "AcPermission";

    public static void init(Context context) {
        sAppOpsChecker = new PermissionChecker(context);
    }

    /**
     * Passes a null callback, so results go to annotated methods of the given objects.
     */
    public static void onRequestPermissionsResult(Object target, int requestCode,
                                                  String[] result,
                                                  int[] grantResults,
                                                  final Object... permissions) {
        onRequestPermissionsResult(target, requestCode, result, grantResults, null, permissions);
    }

    /**
     * Passes no objects, so all results go to the callback.
     */
    public static void onRequestPermissionsResult(Object target, int requestCode,
                                                  String[] result,
                                                  int[] grantResults,
                                                  PermissionResultCallback permissionResultCall) {
        onRequestPermissionsResult(target, requestCode, result, grantResults, permissionResultCall,
                new Object[0]);
    }

    /**
     * @param target can be activity or fragment
     */
    public static void onRequestPermissionsResult(Object target, int requestCode,
                                                  String[] result,
                                                  int[] grantResults,
                                                  PermissionResultCallback permissionResultCall,
                                                  final Object... permissions) {
        // result and grantResults are parallel arrays read at the indices of grantResults, so a
        // shorter result array throws ArrayIndexOutOfBoundsException.
        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(result[i]);
            }
        }
        // Example: for [CAMERA, LOCATION] with grants [GRANTED, DENIED], denied is [LOCATION]. If
        // the target would show no rationale for LOCATION, noShowRationales is [LOCATION] and the
        // rationale branch runs; otherwise it stays empty and the denied branch runs.
        List<String> noShowRationales = new ArrayList<>();
        // Below M the list stays empty, so the rationale branch is never taken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and up the target must be an Activity or an androidx Fragment, or this throws
            // IllegalArgumentException.
            noShowRationales = getShouldShowRationalePermissions(target,
                    deniedPermissions.toArray(new String[deniedPermissions.size()]));
        }
        // Precedence: when some denied permission will not show a rationale, the callback gets
        // onRequestResult. Without a callback, each target's PermissionRationale methods run
        // instead. onPermissionsDenied and the PermissionFailure methods are skipped in that case.
        if (noShowRationales.size() > 0 && (permissionResultCall != null
                || (permissions != null && permissions.length > 0))) {
            if (permissionResultCall != null) {
                permissionResultCall.onRequestResult(requestCode,
                        deniedPermissions.toArray(new String[deniedPermissions.size()]),
                        noShowRationales.toArray(
                                new String[noShowRationales.size()]));
            } else {
                // Here permissions holds the objects to scan, not permission names, and each
                // object's methods get both arrays.
                for (final Object permission : permissions) {
                    runNoShowRationaleMethod(permission, requestCode,
                            deniedPermissions.toArray(
                                    new String[deniedPermissions.size()]),
                            noShowRationales.toArray(
                                    new String[noShowRationales.size()]));
                }
            }
        } else if (permissionResultCall == null) {
            // No callback: each target's PermissionFailure methods run when anything was denied,
            // otherwise its PermissionSuccess methods.
            if (deniedPermissions.size() > 0) {
                for (final Object permission : permissions) {
                    runDinedAnnotatedMethods(permission, requestCode,
                            deniedPermissions.toArray(new String[deniedPermissions.size()]));
                }

            } else {
                for (final Object permission : permissions) {
                    runGrandedAnnotatedMethods(permission, requestCode);
                }
            }
        } else {
            // With a callback and no rationale-suppressed denials, any denial goes to
            // onPermissionsDenied and a result with no denials goes to onPermissionsGranted.
            if (deniedPermissions.size() > 0) {
                permissionResultCall.onPermissionsDenied(requestCode, deniedPermissions.toArray(
                        new String[deniedPermissions.size()]));
            } else {
                permissionResultCall.onPermissionsGranted(requestCode);
            }
        }
    }

    /**
     * Binds the fragment and requests without the app-ops check; the outcome arrives in the
     * fragment's onRequestPermissionsResult, either from the system or directly from
     * ImplPermission.
     */
    public static void request(Context context, Fragment target, int requestCode,
                               RationaleChecker preRequest,
                               String... permissions) {
        bind(target).requestCode(requestCode).permissions(permissions)
                .preRequest(preRequest).request(context);
    }

    /**
     * checkAppOps matters only below M, where it makes ImplPermission read app-ops modes instead
     * of reporting everything granted.
     */
    public static void request(Context context, Fragment target, int requestCode,
                               RationaleChecker preRequest,
                               boolean checkAppOps,
                               String... permissions) {
        bind(target).requestCode(requestCode).permissions(permissions)
                .preRequest(preRequest).request(context, checkAppOps);
    }

    /**
     * Same as the Fragment overloads, with an Activity as target.
     */
    public static void request(Context context, Activity target, int requestCode,
                               RationaleChecker preRequest,
                               String... permissions) {
        bind(target).requestCode(requestCode).permissions(permissions)
                .preRequest(preRequest).request(context);
    }

    public static void request(Context context, Activity target, int requestCode,
                               RationaleChecker preRequest,
                               boolean checkAppOps,
                               String... permissions) {
        bind(target).requestCode(requestCode).permissions(permissions)
                .preRequest(preRequest).request(context, checkAppOps);
    }

    /**
     * Collects, in input order, the permissions for which shouldShowRequestPermissionRationale
     * returns false, skipping those that would show a rationale. Only Activity and androidx
     * Fragment targets are handled; any other type throws IllegalArgumentException and a null
     * target throws NullPointerException.
     */
    public static List<String> getShouldShowRationalePermissions(Object target,
                                                                 final String... permissions) {
        List<String> shouldShowRationalePermissions = new ArrayList<>();
        if (target instanceof Activity) {
            for (String permission : permissions) {
                if (((Activity) target).shouldShowRequestPermissionRationale(permission)) {
                    continue;
                }
                shouldShowRationalePermissions.add(permission);
            }
        } else if (target instanceof Fragment) {
            for (String permission : permissions) {
                if (((Fragment) target).shouldShowRequestPermissionRationale(permission)) {
                    continue;
                }
                shouldShowRationalePermissions.add(permission);
            }
        } else {
            throw new IllegalArgumentException("The " + target.getClass().getName() + " " +
                    "is not support.");
        }
        return shouldShowRationalePermissions;
    }

    /**
     * Invokes every public method, inherited ones included, that carries PermissionFailure with
     * this requestCode. There may be several, and each must take a single String[].
     */
    private static void runDinedAnnotatedMethods(Object object, int requestCode,
                                                 String[] permissions) {
        // getMethods lists public methods only, inherited ones included, so non-public annotated
        // methods are never found.
        Method[] methods = object.getClass().getMethods();
        for (Method method : methods) {
            if (method.isAnnotationPresent(PermissionFailure.class)) {
                PermissionFailure annotation = method.getAnnotation(
                        PermissionFailure.class);
                if (annotation.value() == requestCode) {
                    try {
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }
                        // Wrapping the array in Object[] keeps invoke from spreading it into
                        // separate arguments; a method with another signature makes invoke throw
                        // IllegalArgumentException, which is not caught here.
                        method.invoke(object, new Object[]{permissions});
                    } catch (IllegalAccessException e) {
                        // Access and invocation failures are only logged, so one failing method
                        // does not stop the loop over the rest.
                        Log.e(TAG, "runDefaultMethod:IllegalAccessException", e);
                    } catch (InvocationTargetException e) {
                        Log.e(TAG, "runDefaultMethod:InvocationTargetException", e);
                    }
                }
            }
        }
    }

    /**
     * Calls each public PermissionRationale method whose value equals requestCode with two
     * arguments: the denied permissions and those the system would show no rationale for.
     */
    private static void runNoShowRationaleMethod(Object object, int requestCode,
                                                 String[] deniedPermissions,
                                                 String[] noShowRationales) {
        Method[] methods = object.getClass().getMethods();
        for (Method method : methods) {
            if (method.isAnnotationPresent(PermissionRationale.class)) {
                PermissionRationale annotation = method.getAnnotation(
                        PermissionRationale.class);
                if (annotation.value() == requestCode) {
                    try {
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }
                        method.invoke(object, deniedPermissions, noShowRationales);
                    } catch (IllegalAccessException e) {
                        Log.e(TAG, "runDefaultMethod:IllegalAccessException", e);
                    } catch (InvocationTargetException e) {
                        Log.e(TAG, "runDefaultMethod:InvocationTargetException", e);
                    }
                }
            }
        }
    }

    /**
     * PermissionSuccess methods matching requestCode are called with no arguments.
     */
    private static void runGrandedAnnotatedMethods(Object object, int requestCode) {
        Method[] methods = object.getClass().getMethods();
        for (Method method : methods) {
            if (method.isAnnotationPresent(PermissionSuccess.class)) {
                PermissionSuccess annotation = method.getAnnotation(
                        PermissionSuccess.class);
                if (annotation.value() == requestCode) {
                    try {
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }
                        method.invoke(object);
                    } catch (IllegalAccessException e) {
                        Log.e(TAG, "runDefaultMethod:IllegalAccessException", e);
                    } catch (InvocationTargetException e) {
                        Log.e(TAG, "runDefaultMethod:InvocationTargetException", e);
                    }
                }
            }
        }
    }

    /**
     * Each call returns a fresh ImplPermission, so builder state is never shared between requests.
     */
    public static PermissionRequest2 bind(final Activity target) {
        return new ImplPermission(target);
    }

    public static PermissionRequest2 bind(final Fragment target) {
        return new ImplPermission(target);
    }

    /**
     * Same as hasPermission with checkAppOps false, which below M always yields true.
     */
    public static boolean hasPermission(final Context context, final String... permissions) {
        return hasPermission(context, false, permissions);
    }

    /**
     * Returns true if the Context has access to all given permissions.
     * Below M this always returns true unless app ops are checked.
     */
    public static boolean hasPermission(final Context context, final boolean checkAppOps,
                                        final String... permissions) {
        // Below M without checkAppOps, no check is made. With it, MODE_DEFAULT counts as allowed
        // only for PermissionChecker.restrictedPermissions, and every mode other than MODE_ALLOWED
        // otherwise denies. An empty permissions list yields true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!checkAppOps) return true;
            // init is required only on this below-M app-ops path.
            if (null == sAppOpsChecker) {
                throw new RuntimeException("You should init AcPermission in Application first");
            }
            List<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                int permissionCheck = sAppOpsChecker.checkPermissionOp(permission,
                        context.getPackageName());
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
                    }
                }
            }
            return deniedPermissions.isEmpty();
        }
        // On M and up, returns false at the first permission not granted.
        for (String permission : permissions) {
            boolean result = androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
            if (!result) {
                return false;
            }
        }
        return true;
    }


    /**
     * The init check comes before the version test, so this throws without init even below M,
     * where it then returns true. On M and up only MODE_ALLOWED passes, and MODE_DEFAULT counts as
     * denied here with no restrictedPermissions exception, unlike hasPermission.
     */
    public static boolean hasAppOpsPermission(final Context context, String permission) {
        if (null == sAppOpsChecker) {
            throw new RuntimeException("You should init AcPermission in Application first");
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int mode = sAppOpsChecker.checkPermissionOp(permission, context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

}
