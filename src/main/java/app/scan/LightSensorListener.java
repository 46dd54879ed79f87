/*
 * Turns ambient light readings into dark or bright signals for a CameraPreview, and does nothing
 * until cameraController is set.
 */
package app.scan;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import app.core.common.scan.camera.CameraPreview;

public final class LightSensorListener implements SensorEventListener {

    public final Context context;

    public float darkThreshold = 45.0F;
    public float brightThreshold = 100.0F;

    public CameraPreview cameraController;
    public Sensor lightSensor;

    public LightSensorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float mLux = event.values[0];
        CameraPreview controller = cameraController;

        if (controller != null) {
            // Readings at or below 45 lux report dark and readings at or above 100 report bright;
            // values in between, such as 70, send nothing, so small flicker near one threshold
            // does not toggle the state.
            if (mLux <= darkThreshold) {
                controller.onLightChanged(true, mLux);
            } else if (mLux >= brightThreshold) {
                controller.onLightChanged(false, mLux);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
