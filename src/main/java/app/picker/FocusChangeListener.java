/*
 * Reacts to focus changes on a view by asking its EditTextBinder to refresh the clear button. It
 * does this on both focus gain and focus loss; the focus flag is not passed on.
 */
package app.picker;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {

	public final EditTextBinder owner;

	public FocusChangeListener(final EditTextBinder editTextBinder) {
		this.owner = editTextBinder;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		this.owner.updateClearButton();
	}
}
