/*
 * Failure listener for a Play services Task that only writes the debug log entry "update Failure";
 * the exception itself is ignored.
 */
package b.a.a.a.s.listsync;

import app.log.Logger;

import com.google.android.gms.tasks.OnFailureListener;

public final class UpdateFailureListener implements OnFailureListener {
    public static final UpdateFailureListener INSTANCE = new UpdateFailureListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        Logger.logKVpairsD("update Failure");
    }
}
