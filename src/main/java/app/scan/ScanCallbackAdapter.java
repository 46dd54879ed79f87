/*
 * CameraPreview.PreviewCallback that only stores the ScanCameraState it was constructed with.
 */
package app.scan;

import app.core.common.scan.camera.CameraPreview;

public final class ScanCallbackAdapter implements CameraPreview.PreviewCallback {

    public final ScanCameraState controller;

    public ScanCallbackAdapter(ScanCameraState controller) {
        this.controller = controller;
    }
}
