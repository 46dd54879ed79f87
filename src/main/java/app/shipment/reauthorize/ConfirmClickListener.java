/*
 * Forwards a click to the toolbar adapter's listener as onEnableClick.
 */
package app.shipment.reauthorize;

import android.view.View;

import app.shipment.reauthorize.ToolbarAdapter.ToolbarListener;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {

    public final ToolbarAdapter host;

    public ConfirmClickListener(ToolbarAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        ToolbarAdapter host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // The listener is fetched from the adapter on every click, so replacing it later takes
        // effect. When it is null, the click does nothing and raises no error.
        ToolbarListener toolbarListener = host.listener;
        if (toolbarListener != null) {
            toolbarListener.onEnableClick();
        }
    }
}
