package app.activity.util;

import com.google.android.gms.tasks.OnSuccessListener;

import app.log.Logger;

/**
 * Logs a finished update of the on-device search index.
 */
public final class IndexSuccessListener implements OnSuccessListener<Void> {
    public static final IndexSuccessListener INSTANCE = new IndexSuccessListener();

    @Override
    public void onSuccess(Void result) {
        Logger.logValueD("NormeBex", "app indexing update succeeded");
    }
}
