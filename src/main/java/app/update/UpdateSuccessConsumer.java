/*
 * Passes fetched release notes to the update dialog. The stored callback must be an
 * UpdateDialogShower, because it is cast to that type.
 */
package app.update;

public final class UpdateSuccessConsumer implements io.reactivex.functions.Consumer<XmlUpdateInfo> {
    public final app.update.UpdateApi.UpdateCallback callback;

    public UpdateSuccessConsumer(app.update.UpdateApi.UpdateCallback callback)
    {
        super();
        this.callback = callback;
    }

    @Override
    public final void accept(XmlUpdateInfo xmlUpdateInfo){
        ((UpdateDialogShower)this.callback).showUpdateDialog(xmlUpdateInfo);
    }
}
