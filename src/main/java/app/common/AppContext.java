package app.common;

import android.content.res.Resources;

/**
 * App-wide display figures that sheets and panels size themselves by.
 */
public final class AppContext {

    private AppContext() {
    }

    /**
     * Height a bottom sheet opens at: the whole height of the screen.
     */
    public static int getSheetHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
