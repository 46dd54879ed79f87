/*
 * View contract that adds showHistory, taking the built shipment history items, to
 * ProgressAccountView.
 */
package app.history.view;

import app.account.base.ProgressAccountView;
import app.shipment.history.ui.ShipmentHistoryItem;

import java.util.List;

public interface HistoryView extends ProgressAccountView {
    void showHistory(List<ShipmentHistoryItem> trackingShortItems);
}
