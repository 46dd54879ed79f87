/*
 * Immutable record of an opened camera: its id, Camera instance, facing and mounting orientation,
 * with a compact debug string.
 */
package app.camera.info;

import android.hardware.Camera;

import app.util.strings.StringUtils;

/**
 * Encapsulates the result of opening a {@link android.hardware.Camera}.
 */
public final class CameraHandle {
    
    public final int cameraId;
    public final Camera camera;
    public final CameraFacing facing;
    /**
     * Stored as given; CameraOpener passes CameraInfo.orientation, the sensor rotation in degrees.
     */
    public final int orientation;

    public CameraHandle(int cameraId, Camera camera, CameraFacing facing, int orientation) {
        this.cameraId = cameraId;
        this.camera = camera;
        this.facing = facing;
        this.orientation = orientation;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilderString("Camera #").append(cameraId).append(" : ").append(facing).append(',').append(orientation).toString();
    }
}
