package app.core.common.scan.camera;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

/**
 * Chooses the preview size and sets focus, torch and exposure on the camera's parameters.
 */
public final class CameraConfigurator {
    /** The preview size the camera delivers frames in; null until a camera is configured. */
    public Point cameraResolution;
    public boolean continuousFocus;
    public boolean exposureEnabled;

    /**
     * Takes the largest supported preview size of at most 1920x1080 pixels, focus and the current
     * torch state, and reads back the size the camera settled on.
     */
    public void configure(Camera camera, boolean torchOn) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (size.width * size.height <= 1920 * 1080
                        && (best == null || size.width * size.height > best.width * best.height)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null) {
            if (continuousFocus && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        setTorch(parameters, torchOn, false);
        camera.setParameters(parameters);
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(previewSize.width, previewSize.height);
    }

    /**
     * Torch on or off where the camera has a torch; unless safeMode, the exposure is raised while
     * the torch is off and set back to neutral while it is on.
     */
    public void setTorch(Camera.Parameters parameters, boolean on, boolean safeMode) {
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
        }
        if (!safeMode && exposureEnabled) {
            int max = parameters.getMaxExposureCompensation();
            parameters.setExposureCompensation(on ? 0 : max / 2);
        }
    }
}
