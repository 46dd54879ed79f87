/*
 * Contract for a sheet view that shows loading and hides the keyboard.
 */
package app.shipment.detail.view;

import app.account.base.ProgressAccountView;

public interface TrackingDetailSheetView extends ProgressAccountView {

    void setLoading(boolean loading);

    void hideKeyboard();
}
