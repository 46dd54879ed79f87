/*
 * Handles a torch button click by setting the camera torch to the opposite of the button's
 * selected state. Under the preview's monitor it reads the camera's current flash mode and does
 * nothing when the torch is already in the wanted state. Otherwise it stops any running preview
 * helper and records the new state on the preview. It then applies the state through the
 * configurator and Camera.setParameters, starts a fresh PreviewHelper if one had been running, and
 * marks the button selected or not through the torch listener.
 */
package app.scan;

import android.hardware.Camera;
import android.view.View;

import app.core.common.scan.camera.CameraConfigurator;
import app.core.common.scan.camera.CameraPreview;
import app.core.common.scan.camera.PreviewHelper;
import app.camera.info.CameraHandle;

public final class FlashToggleListener implements View.OnClickListener {

    public final ScanCameraState controller;

    public FlashToggleListener(ScanCameraState controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        ScanCameraState controller = this.controller;
        CameraPreview cameraPreview = controller.cameraPreview;
        // Example: a selected button means the torch is meant to be on, so torchOn is false and
        // the torch is switched off.
        boolean torchOn = !controller.flashButton.isSelected();
        synchronized (cameraPreview) {
            CameraHandle cameraHandle = cameraPreview.cameraHandle;
            if (cameraHandle != null) {
                Camera camera = cameraHandle.camera;
                // Current torch state of the camera
                boolean currentlyOn;
                if (camera != null) {
                    Camera.Parameters parameters = camera.getParameters();
                    if (parameters != null) {
                        String flashMode = parameters.getFlashMode();
                        // Both the on and the torch flash modes count as lit; a null mode counts
                        // as off.
                        currentlyOn = "on".equals(flashMode) || "torch".equals(flashMode);
                    } else {
                        currentlyOn = false;
                    }
                } else {
                    currentlyOn = false;
                }
                if (torchOn != currentlyOn) {
                    PreviewHelper previewHelper = cameraPreview.previewHelper;
                    // The preview helper is stopped before the parameters change, and a new one is
                    // built afterwards instead of the old instance being reused.
                    boolean wasRunning = previewHelper != null;
                    if (wasRunning) {
                        previewHelper.stop();
                        cameraPreview.previewHelper = null;
                    }
                    cameraPreview.torchOn = torchOn;
                    CameraConfigurator configurator = cameraPreview.configurator;
                    Camera torchCamera = cameraHandle.camera;
                    Camera.Parameters parameters = torchCamera.getParameters();
                    configurator.setTorch(parameters, torchOn, false);
                    torchCamera.setParameters(parameters);
                    if (wasRunning) {
                        cameraPreview.previewHelper = new PreviewHelper(cameraPreview.context, cameraHandle.camera);
                        cameraPreview.previewHelper.start();
                    }
                    CameraPreview.TorchListener torchListener = cameraPreview.torchListener;
                    if (torchListener != null) {
                        ((TorchStateListener) torchListener).controller.flashButton.setSelected(torchOn);
                    }
                }
            }
        }
    }
}
