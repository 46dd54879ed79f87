package app.bootstrap;

import app.log.Logger;
import b.j.a.b.r.f_2;

public final class FetchFailureListener implements f_2 {

    public static final FetchFailureListener INSTANCE = new FetchFailureListener();

    @Override
    public final void onFailure(Exception exception) {
        // A failure is only logged. Nothing is retried or rethrown here.
        Logger.logError(
                "fetch remote config fail, we will load default config.");
    }
}
