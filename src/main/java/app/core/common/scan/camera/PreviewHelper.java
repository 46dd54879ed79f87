package app.core.common.scan.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the camera focused while the preview runs: in the auto and macro focus modes it asks for a
 * focus every two seconds (the continuous modes focus by themselves).
 */
public final class PreviewHelper implements Camera.AutoFocusCallback, Runnable {
    private static final long FOCUS_INTERVAL_MS = 2000L;

    public final Context context;
    public final Camera camera;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final boolean useAutoFocus;
    private boolean stopped;

    public PreviewHelper(Context context, Camera camera) {
        this.context = context;
        this.camera = camera;
        String mode = camera.getParameters().getFocusMode();
        useAutoFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(mode)
                || Camera.Parameters.FOCUS_MODE_MACRO.equals(mode);
    }

    public synchronized void start() {
        stopped = false;
        run();
    }

    public synchronized void stop() {
        stopped = true;
        handler.removeCallbacks(this);
        if (useAutoFocus) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException ignored) {
                // the camera may already be released
            }
        }
    }

    @Override
    public synchronized void run() {
        if (!stopped && useAutoFocus) {
            try {
                camera.autoFocus(this);
            } catch (RuntimeException e) {
                handler.postDelayed(this, FOCUS_INTERVAL_MS);
            }
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera camera) {
        if (!stopped) {
            handler.postDelayed(this, FOCUS_INTERVAL_MS);
        }
    }
}
