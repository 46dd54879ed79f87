/*
 * Shows a list of choices in a dialog fragment at the bottom of the screen. Callers set title,
 * items, listener and optionally height before the dialog is created, because onCreateDialog reads
 * them once to build the binding and the adapter. The adapter reports clicks back to this object
 * through ChoiceListener. ChoiceClickListener then dismisses the dialog and forwards the chosen
 * item to listener.
 */
package app.common.choose;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppUtils;
import app.ui.binding.RecyclerListBinding;

import com.normebex.NormeBex.R;

import androidx.fragment.app.DialogFragment;

import java.util.List;

public class ChoiceDialog<T extends ChoiceItem> extends DialogFragment implements ChoiceAdapter.ChoiceListener {
	public static final String TAG;
	public RecyclerListBinding binding;
	public ChoiceAdapter<T> adapter;
	public String title;
	public List<T> items;
	public ItemSelectionListener<T> listener;
	/**
	 * A value of -1 or any other value of zero or less makes the window wrap its content; a
	 * positive value is a fixed height in pixels.
	 */
	public int height;

	public ChoiceDialog() {
		this.height = -1;
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Context context = this.requireContext();
		final Dialog dialog = new Dialog(context, R.style.CommonDialog);
		final View inflate = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_choose_item_dialog, null, false);
		// Holds the id being looked up, so that if the lookup fails the exception message names
		// the view that is missing.
		int missingId = R.id.choose_item_rcv;
		final RecyclerView recyclerView = (RecyclerView)inflate.findViewById(R.id.choose_item_rcv);
		if (recyclerView != null) {
			missingId = R.id.choose_item_title_tv;
			final TextView textView = (TextView)inflate.findViewById(R.id.choose_item_title_tv);
			if (textView != null) {
				// The root of the inflated layout must be a LinearLayout, or this cast throws.
				final LinearLayout layout = (LinearLayout)inflate;
				this.binding = new RecyclerListBinding(layout, recyclerView, textView);
				dialog.setContentView(layout);
				// A null or empty title falls back to the default string resource, and that value
				// is written back into the field.
				if (TextUtils.isEmpty((CharSequence)this.title)) {
					this.title = AppUtils.getStringRes(R.string.choose_item_dialog_title);
				}
				// The binding's empty view is the title TextView passed in as its third argument.
				this.binding.empty.setText((CharSequence)this.title);
				this.adapter = new ChoiceAdapter<T>(this.items);
				this.adapter.listener = (ChoiceAdapter.ChoiceListener)this;
				this.binding.recyclerView.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
				this.binding.recyclerView.setAdapter(this.adapter);
				final Window window = dialog.getWindow();
				if (window != null) {
					window.setWindowAnimations(R.style.DialogWindowAnimation);
					final WindowManager.LayoutParams attributes = window.getAttributes();
					// -1 is MATCH_PARENT, so the window spans the full width; -2 below is
					// WRAP_CONTENT.
					attributes.width = -1;
					final int height = this.height;
					if (height <= 0) {
						attributes.height = -2;
					}
					else {
						attributes.height = height;
					}
					// 80 is the value of Gravity.BOTTOM, which anchors the dialog to the bottom
					// edge.
					attributes.gravity = 80;
					window.setAttributes(attributes);
				}
				return dialog;
			}
		}
		final String resourceName = inflate.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	static {
		final String name = ChoiceDialog.class.getName();
		TAG = name;
	}

	public interface ItemSelectionListener<T extends ChoiceItem> {
		void onItemSelected(T item);
	}
}
