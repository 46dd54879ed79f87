/*
 * Success listener for a Play services Task that only writes the debug log entry "update success";
 * the Void result is ignored.
 */
package b.a.a.a.s.listsync;

import app.log.Logger;

import com.google.android.gms.tasks.OnSuccessListener;

public final class UpdateSuccessListener implements OnSuccessListener<Void> {
    public static final UpdateSuccessListener INSTANCE = new UpdateSuccessListener();

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Void result) {
        Logger.logKVpairsD("update success");
    }
}
