/*
 * Failure listener for a Play services Task that only writes the debug log entry "remove Failure";
 * the exception itself is ignored.
 */
package b.a.a.a.s.listsync;

import app.log.Logger;

import com.google.android.gms.tasks.OnFailureListener;

public final class RemoveFailureListener implements OnFailureListener {
    public static final RemoveFailureListener INSTANCE = new RemoveFailureListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        Logger.logKVpairsD("remove Failure");
    }
}
