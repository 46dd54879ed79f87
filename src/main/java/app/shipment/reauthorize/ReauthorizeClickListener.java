/*
 * Forwards a click on a re-authorize toolbar item to the adapter's listener as onToolbarTipAction.
 * It keeps the item's entity and requires it to be non-null at click time, yet passes null for
 * both listener arguments.
 */
package app.shipment.reauthorize;

import android.view.View;

import app.shipment.reauthorize.ToolbarAdapter.ToolbarListener;
import app.shipment.reauthorize.AbsToolBarEntity.ReAuthorizeEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ReauthorizeClickListener implements View.OnClickListener {

    public final ToolbarAdapter host;

    public final ReAuthorizeEntity entity;

    public ReauthorizeClickListener(ToolbarAdapter host, ReAuthorizeEntity entity) {
        this.host = host;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        ToolbarAdapter host = this.host;
        ReAuthorizeEntity reAuthorizeEntity = this.entity;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(reAuthorizeEntity, "$reAuthorizeEntity");
        // With no listener set, the click is dropped after both null checks have already run, so a
        // null entity still throws.
        ToolbarListener toolbarListener = host.listener;
        if (toolbarListener != null) {
            toolbarListener.onToolbarTipAction(null, null);
        }
    }
}
