/*
 * Success listener for a removeAll Task that logs the success, then passes the list given at
 * construction to ShipmentHelper.indexShipmentsForSearch, so indexing starts only after the
 * removal succeeded.
 */
package b.a.a.a.s.listsync;

import java.util.List;

import app.activity.util.ShipmentHelper;
import app.log.Logger;

import com.google.android.gms.tasks.OnSuccessListener;

public final class RemoveAllSuccessCallback implements OnSuccessListener<Void> {
    public final List shipments;

    public RemoveAllSuccessCallback(List list) {
        this.shipments = list;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Void result) {
        List list = this.shipments;
        Logger.logKVpairsD("removeAll success");
        ShipmentHelper.indexShipmentsForSearch(list);
    }
}
