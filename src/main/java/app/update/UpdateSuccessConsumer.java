package app.update;

public final class UpdateSuccessConsumer implements i.c.d0.c {
    public final app.update.UpdateApi.UpdateCallback callback;

    public UpdateSuccessConsumer(app.update.UpdateApi.UpdateCallback callback)
    {
        super();
        this.callback = callback;
    }

    @Override
    public final void a(Object xmlUpdateInfo){
        ((UpdateDialogShower)this.callback).showUpdateDialog((XmlUpdateInfo)xmlUpdateInfo);
    }
}
