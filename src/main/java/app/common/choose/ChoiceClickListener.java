/*
 * Handles a tap on one ChoiceAdapter row by closing the owning ChoiceDialog and passing the tapped
 * item to the dialog's ItemSelectionListener. The dialog is reached through the adapter's listener
 * field.
 */
package app.common.choose;

import android.view.View;

public final class ChoiceClickListener implements View.OnClickListener {
	public final ChoiceAdapter adapter;
	public final int position;
	
	public ChoiceClickListener(final ChoiceAdapter adapter, final int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(final View view) {
		final ChoiceAdapter adapter = this.adapter;
		final int position = this.position;
		final ChoiceAdapter.ChoiceListener listener = adapter.listener;
		if (listener != null) {
			// The cast fails if any ChoiceListener other than a ChoiceDialog is attached.
			final ChoiceDialog dialog = (ChoiceDialog)listener;
			// The dialog is dismissed before the item is looked up. A position with no item, or a
			// dialog without a selection listener, only closes it.
			dialog.dismiss();
			final ChoiceItem item = dialog.adapter.getItem(position);
			if (item != null) {
				final ChoiceDialog.ItemSelectionListener selectionListener = dialog.listener;
				if (selectionListener != null) {
					selectionListener.onItemSelected(item);
				}
			}
		}
	}
}
