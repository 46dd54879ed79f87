package app.camera.info;

public enum CameraFacing {

    /**
     * Direction that the camera faces relative to device screen.
     */
    BACK, FRONT
}
