/*
 * Click listener that closes its WheelSelectorDialogFragment, for example from a cancel button. It
 * does not report any selection.
 */
package app.picker;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
	public final WheelSelectorDialogFragment owner;
	
	public DismissClickListener(final WheelSelectorDialogFragment owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final View view) {
		final DialogFragment fragment = this.owner;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// Dismissing while allowing state loss does not throw if the host's state has already been
		// saved.
		fragment.dismissAllowingStateLoss();
	}
}
