/*
 * Handles a failed release-notes fetch by logging the error and still showing the update dialog,
 * without notes. The callback must be an UpdateDialogShower, as the cast requires.
 */
package app.update;

import app.log.Logger;

public final class UpdateErrorHandler implements io.reactivex.functions.Consumer<Throwable> {
    public final app.update.UpdateApi.UpdateCallback callback;

    public UpdateErrorHandler(app.update.UpdateApi.UpdateCallback callback)
    {
        super();
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable throwable){
        app.update.UpdateApi.UpdateCallback callback = this.callback;
        Logger.logErrorDetail("checkUpdate getAppVersionInfo fail",null,throwable);
        ((UpdateDialogShower)callback).showUpdateDialog(null);
    }
}
