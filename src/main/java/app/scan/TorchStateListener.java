/*
 * CameraPreview.TorchListener whose controller gives FlashToggleListener access to the flash
 * button that it selects or clears.
 */
package app.scan;

import app.core.common.scan.camera.CameraPreview;

public final class TorchStateListener implements CameraPreview.TorchListener {

    public final ScanCameraState controller;

    public TorchStateListener(ScanCameraState controller) {
        this.controller = controller;
    }

}
