/*
 * Dialog click listener that reports a click to EventTracker under the given key, ignoring which
 * button was pressed; a null key reports nothing.
 */
package app.home.listener;

import android.content.DialogInterface;

import app.analytics.EventTracker;


public final class CopyTextListener implements DialogInterface.OnClickListener {
    public final String clickKey;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String clickKey = this.clickKey;
        if (clickKey != null) {
            EventTracker.INSTANCE.trackElementClick(clickKey);
        }
    }

    public CopyTextListener(String clickKey) {
        this.clickKey = clickKey;
    }
}
