/*
 * Stand-in for Huawei HMS ML Kit's camera exposure data (com.huawei.hms.ml.camera), which the
 * registry does not serve: the camera's exposure compensation range, current value and step, as
 * app.camera.preview.ExposureReader reads them from android.hardware.Camera.
 */
package com.huawei.hms.ml.camera;

public class CameraExposureData {
    public final int maxExposureCompensation;
    public final int minExposureCompensation;
    public final int exposureCompensation;
    public final float exposureCompensationStep;

    public CameraExposureData(int maxExposureCompensation, int minExposureCompensation,
            int exposureCompensation, float exposureCompensationStep) {
        this.maxExposureCompensation = maxExposureCompensation;
        this.minExposureCompensation = minExposureCompensation;
        this.exposureCompensation = exposureCompensation;
        this.exposureCompensationStep = exposureCompensationStep;
    }
}
