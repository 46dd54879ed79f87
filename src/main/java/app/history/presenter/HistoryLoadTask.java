/*
 * Background task that builds the shipment history items through ShipmentHelper and hands the list
 * to finish, BackgroundTask's result path, as the task result.
 */
package app.history.presenter;

import app.activity.util.ShipmentHelper;
import app.shipment.history.ui.ShipmentHistoryItem;
import app.task.BackgroundTask;

import com.normebex.shopper.views.history.presenter.HistoryPresenter;

import java.util.List;

public class HistoryLoadTask extends BackgroundTask<List<ShipmentHistoryItem>> {
  public HistoryLoadTask(HistoryPresenter presenter, String name) {
    super(name);
  }

  @Override public void doWork() {
    List<ShipmentHistoryItem> trackingShortItems = ShipmentHelper.buildTrackingListItems();
    // The list goes to finish exactly as built; nothing here filters, sorts or copies it.
    finish(trackingShortItems);
  }
}
