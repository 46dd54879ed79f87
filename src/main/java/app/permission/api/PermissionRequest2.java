package app.permission.api;

import android.content.Context;

import app.permission.callback.RationaleChecker;

/**
 * The configuring methods return the request, so calls chain before request() runs.
 */
public interface PermissionRequest2 {

    /**
     * Preform the request permission task.
     */
    void request(Context context);

    /**
     * Like request(Context), with an extra doNotAskShow flag.
     */
    void request(Context context, boolean doNotAskShow);

    /**
     * Specify the permissions to request.
     */
    PermissionRequest2 permissions(String... permissions);

    /**
     * Request permission task requestCode.
     */
    PermissionRequest2 requestCode(int requestCode);

    PermissionRequest2 preRequest(RationaleChecker checker);
}
