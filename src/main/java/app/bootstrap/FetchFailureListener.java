/*
 * Shared, stateless handler for a failed remote config fetch. It only logs an error saying that
 * the default config will be loaded.
 */
package app.bootstrap;

import app.log.Logger;
import com.google.android.gms.tasks.OnFailureListener;

public final class FetchFailureListener implements OnFailureListener {

    public static final FetchFailureListener INSTANCE = new FetchFailureListener();

    @Override
    public final void onFailure(Exception exception) {
        Logger.logError(
                "fetch remote config fail, we will load default config.");
    }
}
