/*
 * Delivers one preview frame to a handler as a message carrying the camera resolution.
 */
package app.camera.preview;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.core.common.scan.camera.CameraConfigurator;

/**
 * Forwards a single preview frame, together with the camera resolution, to the registered handler.
 */

public final class PreviewFrameCallback implements Camera.PreviewCallback {

    public static final String TAG = PreviewFrameCallback.class.getSimpleName();

    public final CameraConfigurator configManager;
    
    public Handler handler;
    public int    messageWhat;

    public PreviewFrameCallback(CameraConfigurator configManager) {
        this.configManager = configManager;

    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        Point cameraResolution = configManager.cameraResolution;
        // Read into a local so the null check and the send use the same handler.
        Handler thePreviewHandler = handler;
        if (cameraResolution != null && thePreviewHandler != null) {
            // arg1 is the resolution width, arg2 the height, obj the raw frame bytes.
            Message message = thePreviewHandler.obtainMessage(messageWhat,
                    cameraResolution.x, cameraResolution.y, bytes);
            message.sendToTarget();
            // Cleared after sending, so the callback is one-shot: a handler must be set again to
            // get the next frame.
            handler = null;
        } else {
            Log.d(TAG, "Got preview callback, but no handler or resolution available");
        }
    }
}
