/*
 * Implements the canvas save proxy around one fixed Android Canvas. It delegates save to that
 * canvas and recognises it by reference identity.
 */
package app.canvas.proxy;

import android.graphics.Canvas;
import android.util.Log;

public class AndroidCanvasSaveProxy implements CanvasSaveProxy {
    /**
     * The tag is built from the interface's simple name, so log lines read CanvasSaveProxy.
     */
    public static final String TAG = CanvasSaveProxy.class.getSimpleName();

    public final Canvas canvas;

    public AndroidCanvasSaveProxy(Canvas canvas) {
        Log.d(TAG, "New AndroidPCanvasSaveProxy");
        this.canvas = canvas;
    }

    @Override
    public int save() {
        // Returns the save count from Canvas.save, which a caller can later pass to
        // restoreToCount.
        return canvas.save();
    }

    @Override
    public boolean matchesCanvas(Canvas canvas) {
        // Uses reference comparison, so only the exact Canvas instance given at construction
        // matches.
        return canvas == this.canvas;
    }
}
