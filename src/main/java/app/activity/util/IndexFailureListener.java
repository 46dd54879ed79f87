package app.activity.util;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import app.log.Logger;

/**
 * Logs a failed update of the on-device search index.
 */
public final class IndexFailureListener implements OnFailureListener {
    public static final IndexFailureListener INSTANCE = new IndexFailureListener();

    @Override
    public void onFailure(@NonNull Exception e) {
        Logger.logFatal(e);
    }
}
