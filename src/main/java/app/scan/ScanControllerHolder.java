/*
 * Keeps one final reference to a ScanCameraState.
 */
package app.scan;

public final class ScanControllerHolder {

    public final ScanCameraState controller;

    public ScanControllerHolder(ScanCameraState controller) {
        this.controller = controller;
    }
}
