/*
 * Reads the camera's exposure compensation range, current value and step into one
 * CameraExposureData snapshot.
 */
package app.camera.preview;

import android.hardware.Camera;

import com.huawei.hms.ml.camera.CameraExposureData;

public class ExposureReader {
     public Camera camera;

    /**
     * camera must be set before calling. Synchronized so calls do not interleave, but each value
     * comes from a separate getParameters call.
     */
    public final synchronized CameraExposureData getExposureData() {
        int maxExposureCompensation = camera.getParameters().getMaxExposureCompensation();
        int minExposureCompensation = camera.getParameters().getMinExposureCompensation();
        int exposureCompensation = camera.getParameters().getExposureCompensation();
        float exposureCompensationStep = camera.getParameters().getExposureCompensationStep();
        return new CameraExposureData(maxExposureCompensation, minExposureCompensation, exposureCompensation, exposureCompensationStep);
    }

}
