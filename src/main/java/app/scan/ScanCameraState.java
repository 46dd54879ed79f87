/*
 * Scans barcodes from a camera preview. prepareScanning builds the camera, beep, light sensor and
 * reader hints; resumeScanning opens the camera once the surface exists and starts a decode
 * thread; pauseScanning stops both. Frames are requested one by one, the next only after a frame
 * without a barcode, while a hit plays the beep and posts the text to the main thread. The paused
 * flag and overlayState are shared by the main and decode threads.
 */
package app.scan;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.core.common.scan.camera.CameraPreview;
import app.log.Logger;

import com.normebex.NormeBex.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.normebex.common.scan.ViewfinderView;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * The scanner of a scan screen: opens the camera on the surface while the screen is resumed,
 * decodes its preview frames one at a time on a decode thread and hands the first text read to
 * resultHandler on the main thread (ScanResultRunnable).
 */
public final class ScanCameraState implements SurfaceHolder.Callback, Handler.Callback {
    private static final String TAG = "ScanCameraState";

    public final Activity activity;
    public final SurfaceView surfaceView;
    public final ViewfinderView viewfinderView;
    public final View flashButton;
    public final Releaser releaser = new Releaser();

    public ScanResultHandler resultHandler;
    public CameraPreview cameraPreview;
    public BeepPlayer beepPlayer;
    /**
     * These options are copied into the camera and beep player only by prepareScanning, so they
     * must be set before it is called.
     */
    public boolean continuousFocus;
    public boolean exposureEnabled;
    public boolean beepEnabled;
    public boolean soundEnabled;
    /** Frames read since the last reset. */
    public int frameCount;
    /** While set, preview frames are not read (a photo is being read instead). */
    public volatile boolean paused;
    /** The decode thread while the camera runs, else null. */
    public OverlayState overlayState;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Decodes on the decode thread; its hints are set once in prepareScanning.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private LightSensorListener lightListener;
    /**
     * True between surfaceCreated and surfaceDestroyed, and decides whether a resume can start the
     * camera at once.
     */
    private boolean hasSurface;

    public ScanCameraState(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View flashButton) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
        this.flashButton = flashButton;
    }

    /** Builds the camera, beep and light sensor with the options set so far. */
    public void prepareScanning() {
        cameraPreview = new CameraPreview(activity);
        cameraPreview.continuousFocus = continuousFocus;
        cameraPreview.exposureEnabled = exposureEnabled;
        cameraPreview.torchListener = new TorchStateListener(this);
        beepPlayer = new BeepPlayer(activity);
        beepPlayer.beepEnabled = beepEnabled;
        beepPlayer.ready = soundEnabled;
        beepPlayer.updatePlayer();
        if (flashButton != null) {
            flashButton.setOnClickListener(new FlashToggleListener(this));
        }
        lightListener = new LightSensorListener(activity);
        lightListener.cameraController = cameraPreview;
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor service or a light sensor, lightSensor stays null, and resume and pause
        // skip the listener.
        if (sensorManager != null) {
            lightListener.lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        }
        // A copy, so adding the two-D group leaves the shared BarcodeFormats sets unchanged.
        Set<BarcodeFormat> formats = EnumSet.copyOf(BarcodeFormats.ONE_D_FORMATS);
        formats.addAll(BarcodeFormats.TWO_D_FORMATS);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
    }

    public void resumeScanning() {
        // Relies on prepareScanning having created lightListener.
        if (lightListener.lightSensor != null) {
            SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.registerListener(lightListener, lightListener.lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        SurfaceHolder holder = surfaceView.getHolder();
        // If the surface already exists the camera starts now; otherwise surfaceCreated starts it
        // once the surface is ready.
        if (hasSurface) {
            startCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    public void pauseScanning() {
        // The decode thread is quit and overlayState cleared first, so a frame still being decoded
        // finds no overlay and requests nothing more.
        stopDecoding();
        cameraPreview.stopPreview();
        cameraPreview.close();
        if (lightListener.lightSensor != null) {
            ((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(lightListener);
        }
        // The callback is removed only while it is still waiting for a surface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    private void startCamera(SurfaceHolder holder) {
        try {
            cameraPreview.open(holder);
        } catch (IOException | RuntimeException e) {
            // An open failure is logged and leaves overlayState null, so no decode thread runs and
            // resumeDecode requests nothing.
            Logger.logValueW(TAG, "camera unavailable: " + e);
            return;
        }
        cameraPreview.startPreview();
        HandlerThread thread = new HandlerThread("scan-decode");
        thread.start();
        // The decode thread's handler uses this object as its callback, so its messages reach
        // handleMessage on that thread.
        overlayState = new OverlayState(new DecodeHandler(thread, new Handler(thread.getLooper(), this)));
        // Asks for the first frame; handleMessage requests each further one.
        cameraPreview.requestPreviewFrame(overlayState.decodeHandler.handler, R.id.decode);
    }

    /** Preview frames are read again after a pause. */
    public void resumeDecode() {
        // Cleared on the main thread; the field is volatile so the decode thread sees the change.
        paused = false;
        OverlayState overlay = overlayState;
        if (overlay != null) {
            cameraPreview.requestPreviewFrame(overlay.decodeHandler.handler, R.id.decode);
        }
    }

    private void stopDecoding() {
        if (overlayState != null) {
            // quit drops any frame message still queued, and the thread then ends.
            overlayState.decodeHandler.thread.quit();
            overlayState = null;
        }
    }

    /**
     * On the decode thread: pause_decode pauses; decode is one NV21 frame (arg1 x arg2), and a
     * frame without a barcode asks for the next one.
     */
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == R.id.pause_decode) {
            paused = true;
            return true;
        }
        // Returning false for other messages, or while paused, passes them on to the Handler's own
        // handleMessage.
        if (message.what != R.id.decode || paused) {
            return false;
        }
        frameCount++;
        byte[] data = (byte[]) message.obj;
        Result result = null;
        try {
            // Uses the whole arg1-by-arg2 frame without mirroring; the luminance plane is its
            // first arg1*arg2 bytes, so 640x480 reads 307,200 bytes, and a shorter array throws
            // IllegalArgumentException, which counts as no barcode.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, message.arg1, message.arg2,
                    0, 0, message.arg1, message.arg2, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException ignored) {
            // no barcode in this frame
        } finally {
            // Reset runs whether or not decoding succeeded, so no reader state carries over to the
            // next frame.
            reader.reset();
        }
        if (result == null) {
            OverlayState overlay = overlayState;
            // A pause or stop during decoding ends the frame loop here.
            if (overlay != null && !paused) {
                cameraPreview.requestPreviewFrame(overlay.decodeHandler.handler, R.id.decode);
            }
        } else {
            // After a hit no frame is requested, so decoding stays idle until resumeDecode; the
            // beep starts on the decode thread before the text is posted.
            mainHandler.post(new ScanResultRunnable(this, playBeep(result.getText())));
        }
        return true;
    }

    private String playBeep(String text) {
        BeepPlayer player = beepPlayer;
        // There is no beep without beepEnabled or a media player, but the text is returned either
        // way.
        if (beepEnabled && player != null && player.mediaPlayer != null) {
            player.mediaPlayer.start();
        }
        return text;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation starts the camera until surfaceDestroyed clears the flag.
        if (!hasSurface) {
            hasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not closed here; pauseScanning does that.
        hasSurface = false;
    }

    /** What runs over the preview while the camera is open: its decoder. */
    public static final class OverlayState {
        public final DecodeHandler decodeHandler;

        OverlayState(DecodeHandler decodeHandler) {
            this.decodeHandler = decodeHandler;
        }
    }

    /** The decode thread and the handler that takes its frames and commands. */
    public static final class DecodeHandler {
        public final HandlerThread thread;
        public final Handler handler;

        DecodeHandler(HandlerThread thread, Handler handler) {
            this.thread = thread;
            this.handler = handler;
        }
    }

    /** Frees what outlives a pause: the beep's player and the decode thread. */
    public final class Releaser {
        public void release() {
            // Releaser is an inner class, so it stops this state's decoder and closes its beep
            // player.
            stopDecoding();
            if (beepPlayer != null) {
                beepPlayer.close();
            }
        }
    }
}
