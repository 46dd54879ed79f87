/*
 * Success listener for a Play services Task that only writes the debug log entry "remove Success";
 * the Void result is ignored.
 */
package b.a.a.a.s.listsync;

import app.log.Logger;

import com.google.android.gms.tasks.OnSuccessListener;

public final class RemoveSuccessListener implements OnSuccessListener<Void> {
    public static final RemoveSuccessListener INSTANCE = new RemoveSuccessListener();

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Void result) {
        Logger.logKVpairsD("remove Success");
    }
}
