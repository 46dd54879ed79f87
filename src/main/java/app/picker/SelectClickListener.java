/*
 * Confirms the current wheel selection in WheelSelectorDialogFragment. It reads the selected item
 * from the fragment's wheel view. Only if that item is a ChoiceLabel does it call the fragment's
 * onItemPicked callback and dismiss the fragment.
 */
package app.picker;

import android.view.View;

import app.tracking.ui.choice.ChoiceLabel;
import app.ui.binding.WheelViewBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SelectClickListener implements View.OnClickListener {
	public final WheelSelectorDialogFragment owner;
	
	public SelectClickListener(final WheelSelectorDialogFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		final WheelSelectorDialogFragment fragment = this.owner;
		Intrinsics.checkNotNullParameter(fragment, "this$0");

		final WheelViewBinding binding = fragment.viewBinding;

		ChoiceLabel choiceLabel;
		boolean b;
		if (binding == null) {
			// A null viewBinding means the fragment's view was never set up, so this throws
			// instead of reading the wheel.
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			throw null;
		}
		else {
			final Object selectedItemData = binding.wheelView.getSelectedItemData();
			// Any selected data that is not a ChoiceLabel, including null, counts as no selection.
			if (selectedItemData instanceof ChoiceLabel) {
				choiceLabel = (ChoiceLabel)selectedItemData;
			}
			else {
				choiceLabel = null;
			}
			b = (choiceLabel != null);
		}
		// With no valid selection the click does nothing and the dialog stays open.
		if (b) {
			final Function2 onItemPicked = fragment.onItemPicked;
			if (onItemPicked != null) {
				onItemPicked.invoke(fragment, choiceLabel);
			}
			fragment.dismissAllowingStateLoss();
		}
	}
}
