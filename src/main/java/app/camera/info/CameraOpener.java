package app.camera.info;

import android.hardware.Camera;

import app.log.Logger;

/**
 * Provides access to the {@link Camera}.
 */

public final class CameraOpener {

    public static final String TAG = "b.a.d.i.p.g.c";

    /**
     * Opens the requested camera with {@link Camera#open(int)}, if one exists.
     *
     * @param requestedId camera ID of the camera to use. A value &lt; 0 means "no preference"
     * @return handle to {@link Camera} that was opened
     */
    public static CameraHandle open(int requestedId) {
        CameraFacing fixedRequestedFacing = CameraFacing.BACK;
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            Logger.logValueW(TAG, "No cameras!");
            return null;
        }

        if (requestedId >= numCameras) {
            Logger.logValueW(TAG, "Requested camera does not exist: " + requestedId);
            return null;
        }

        if (requestedId <= -1) {
            // Select a camera if no explicit camera requested
            int index = 0;
            while (index < numCameras) {
                android.hardware.Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
                if (CameraFacing.values()[cameraInfo.facing] == fixedRequestedFacing) {
                    break;
                }
                index++;
            }
            if (index == numCameras) {
                Logger.logValueI(TAG, "No camera facing " + fixedRequestedFacing + "; returning camera #0");
                index = 0;
            }
            requestedId = index;
        }

        Logger.logValueI(TAG, "Opening camera #" + requestedId);

        Camera.CameraInfo fixedRequestedCameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(requestedId, fixedRequestedCameraInfo);

        Camera provideCamera = Camera.open(requestedId);

        if (provideCamera == null) {
            return null;
        }

        return new CameraHandle(requestedId,
                provideCamera,
                CameraFacing.values()[fixedRequestedCameraInfo.facing],
                fixedRequestedCameraInfo.orientation);
    }
}
