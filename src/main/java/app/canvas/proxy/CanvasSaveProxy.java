/*
 * Contract for saving a canvas's state and for checking which canvas a proxy wraps.
 */
package app.canvas.proxy;

import android.graphics.Canvas;

public interface CanvasSaveProxy {
    int save();
    boolean matchesCanvas(Canvas canvas);
}
