/*
 * One shared key listener that never consumes a key. Because it returns false, the dialog handles
 * each key event, back included, in its usual way.
 */
package app.abtesting.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class NoOpKeyListener implements DialogInterface.OnKeyListener {
    public static final NoOpKeyListener instance = new NoOpKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return false;
    }
}
