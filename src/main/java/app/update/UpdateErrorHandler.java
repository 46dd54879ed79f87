package app.update;

import app.log.Logger;

public final class UpdateErrorHandler implements i.c.d0.c {
    public final app.update.UpdateApi.UpdateCallback callback;

    public UpdateErrorHandler(app.update.UpdateApi.UpdateCallback callback)
    {
        super();
        this.callback = callback;
    }

    @Override
    public final void a(Object throwable){
        app.update.UpdateApi.UpdateCallback callback = this.callback;
        Logger.logErrorDetail("checkUpdate getAppVersionInfo fail",null,(Throwable)throwable);
        ((UpdateDialogShower)callback).showUpdateDialog(null);
    }
}
