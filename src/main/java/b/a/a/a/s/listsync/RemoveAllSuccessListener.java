/*
 * Success listener for a Play services Task that only writes the debug log entry "removeAll
 * Success"; the Void result is ignored.
 */
package b.a.a.a.s.listsync;

import app.log.Logger;

import com.google.android.gms.tasks.OnSuccessListener;

public final class RemoveAllSuccessListener implements OnSuccessListener<Void> {
    public static final RemoveAllSuccessListener INSTANCE = new RemoveAllSuccessListener();

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Void result) {
        Logger.logKVpairsD("removeAll Success");
    }
}
