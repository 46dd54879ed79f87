/*
 * Receives permission request outcomes tagged with the request code: rationale shown, raw results,
 * granted, or the denied permission names.
 */
package app.permission.callback;

public interface PermissionResultCallback {
    void onRationaleShown( int requestCode);
    void onRequestResult(int requestCode,
                         String[] permissions,
                         String[] grantResults);
    void onPermissionsGranted(int requestCode);

    void onPermissionsDenied(int requestCode,
                             String[] deniedPermissions);
}
