/*
 * Host abstraction that supplies a Context, starts activities for results and reports whether it
 * is still alive.
 */
package app.grant;

import android.content.Context;
import android.content.Intent;

public interface ActivityHost {

    Context getHostContext();

    void startActivityForResult(Intent intent, int requestCode);

    boolean isAlive();

}
