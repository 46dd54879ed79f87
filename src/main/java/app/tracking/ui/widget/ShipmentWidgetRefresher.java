/*
 * Observes a repository call that returns tracking items. When the call succeeds, it tells every
 * placed NormeBex widget to reload its shipment list. The data it receives is not used. The reload
 * makes the widget's RemoteViewsFactory run onDataSetChanged, which reads the items again from the
 * feed store.
 */
package app.tracking.ui.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import app.net.observer.BaseRepoObserver;
import app.net.observer.CallbackHelper;
import app.shipping.entity.TrackingItem;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.widget.receiver.NormeBexWidgetProvider;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShipmentWidgetRefresher implements BaseRepoObserver.Listener<List<TrackingItem>> {

    public final Context context;

    public ShipmentWidgetRefresher(NormeBexWidgetProvider instance, Context context) {
        this.context = context;
    }

    @Override public void onSubscribe(Disposable d) {
        // Passes the subscription to CallbackHelper, registered under this observer.
        CallbackHelper.attachSubscription(ShipmentWidgetRefresher.this, d);
    }

    @Override
    public void onSuccessData(List<TrackingItem> data) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.context);
        ComponentName componentName = new ComponentName(this.context, NormeBexWidgetProvider.class);
        // Looks up every placed instance of the provider, so all copies of the widget refresh
        // together.
        int appWidgetIds[] = widgetManager.getAppWidgetIds(componentName);
        widgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.shipment_list_lv);
    }

    @Override
    public boolean onCustomError(int code, String message) {
        // Returns true for every code and message without updating the widgets.
        return true;
    }

    @Override
    public void onComplete() {

    }
}
