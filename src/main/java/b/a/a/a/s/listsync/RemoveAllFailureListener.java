/*
 * Failure listener for a Play services Task that only writes the debug log entry "removeAll
 * Failure"; the exception itself is ignored.
 */
package b.a.a.a.s.listsync;

import app.log.Logger;

import com.google.android.gms.tasks.OnFailureListener;

public final class RemoveAllFailureListener implements OnFailureListener {
    public static final RemoveAllFailureListener INSTANCE = new RemoveAllFailureListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        Logger.logKVpairsD("removeAll Failure");
    }
}
