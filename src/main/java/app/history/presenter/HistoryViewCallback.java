/*
 * Result callback that takes the loaded history list and shows it on the presenter's view, which
 * must be a HistoryView.
 */
package app.history.presenter;

import app.history.view.HistoryView;
import app.shipment.history.ui.ShipmentHistoryItem;
import app.task.ResultCallback;

import com.normebex.shopper.views.history.presenter.HistoryPresenter;

import java.util.List;

public class HistoryViewCallback implements ResultCallback {
  public final HistoryPresenter presenter;

  public HistoryViewCallback(HistoryPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Only the List type is checked at runtime, so wrong element types surface later when items are
   * read; a non-List result or a non-HistoryView view throws ClassCastException, and a null result
   * reaches showHistory as null.
   */
  @Override public void onResult(Object result) {
    //noinspection unchecked
    List<ShipmentHistoryItem> items = (List<ShipmentHistoryItem>) result;
    ((HistoryView) presenter.view).showHistory(items);
  }
}
