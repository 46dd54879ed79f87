package app.core.common.scan.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;

import app.camera.info.CameraHandle;
import app.camera.info.CameraOpener;
import app.camera.preview.PreviewFrameCallback;
import app.scan.TorchStateListener;

import java.io.IOException;

/**
 * Opens the back camera on the preview surface, runs the preview and hands single preview frames
 * to a decode handler.
 */
public final class CameraPreview {

    /** Told of the preview's frames; the scanner's own callbacks implement it. */
    public interface PreviewCallback {
    }

    /** Told of the torch; FlashToggleListener reaches the torch button through it. */
    public interface TorchListener {
    }

    public final Context context;
    public final CameraConfigurator configurator = new CameraConfigurator();
    private final PreviewFrameCallback frameCallback = new PreviewFrameCallback(configurator);

    public CameraHandle cameraHandle;
    public PreviewHelper previewHelper;
    public TorchListener torchListener;
    public boolean torchOn;
    public boolean continuousFocus;
    public boolean exposureEnabled;
    public final PreviewState previewState = new PreviewState();
    private boolean previewing;

    /** What the preview is set to: the zoom level (0 is none) it opens with. */
    public static final class PreviewState {
        public int zoomLevel;
    }

    public CameraPreview(Context context) {
        this.context = context;
    }

    public synchronized void open(SurfaceHolder holder) throws IOException {
        if (cameraHandle == null) {
            cameraHandle = CameraOpener.open(-1);
            if (cameraHandle == null) {
                throw new IOException("Camera.open() failed to return object from driver");
            }
        }
        Camera camera = cameraHandle.camera;
        camera.setPreviewDisplay(holder);
        configurator.continuousFocus = continuousFocus;
        configurator.exposureEnabled = exposureEnabled;
        configurator.configure(camera, torchOn);
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            parameters.setZoom(Math.min(previewState.zoomLevel, parameters.getMaxZoom()));
            camera.setParameters(parameters);
        }
    }

    public synchronized void startPreview() {
        if (cameraHandle != null && !previewing) {
            cameraHandle.camera.startPreview();
            previewing = true;
            previewHelper = new PreviewHelper(context, cameraHandle.camera);
            previewHelper.start();
        }
    }

    public synchronized void stopPreview() {
        if (previewHelper != null) {
            previewHelper.stop();
            previewHelper = null;
        }
        if (cameraHandle != null && previewing) {
            cameraHandle.camera.stopPreview();
            frameCallback.handler = null;
            previewing = false;
        }
    }

    public synchronized void close() {
        if (cameraHandle != null) {
            cameraHandle.camera.release();
            cameraHandle = null;
        }
    }

    /** The next preview frame goes to handler as message what (arg1, arg2: width, height). */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (cameraHandle != null && previewing) {
            frameCallback.handler = handler;
            frameCallback.messageWhat = what;
            cameraHandle.camera.setOneShotPreviewCallback(frameCallback);
        }
    }

    /** The light sensor's reading: the torch button shows in the dark and hides in light unless the torch is on. */
    public synchronized void onLightChanged(boolean dark, float lux) {
        if (torchListener instanceof TorchStateListener) {
            View torchButton = ((TorchStateListener) torchListener).controller.flashButton;
            if (torchButton != null) {
                if (dark) {
                    torchButton.setVisibility(View.VISIBLE);
                } else if (!torchOn) {
                    torchButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
