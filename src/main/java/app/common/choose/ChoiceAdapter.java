/*
 * Shows a list of ChoiceItem rows. The adapter keeps its own copy of the list it is given. Each
 * bound row gets its label, its enabled state, and a ChoiceClickListener that holds the adapter
 * and the row's position. Clicks go through the listener field. ChoiceClickListener casts that
 * field to ChoiceDialog, so it must hold a dialog before a click can do anything.
 */
package app.common.choose;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normebex.NormeBex.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAdapter<T extends ChoiceItem> extends RecyclerView.Adapter {

	public final List<T> items;

	public ChoiceListener listener;

	public ChoiceAdapter(final List<T> list) {
		// Copies the input so that later changes to the caller's list do not change the rows; a
		// null or empty input gives zero rows.
		this.items = new ArrayList<T>();
		this.items.clear();
		if (list != null && !list.isEmpty()) {
			this.items.addAll(list);
		}
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	/**
	 * Returns null instead of throwing when the position is out of range, for example index 3 on a
	 * three-item list; onBindViewHolder then leaves that row unbound.
	 */
	public T getItem(final int index) {
		if (index >= 0 && index < this.items.size()) {
			return this.items.get(index);
		}
		return null;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position) {
		final ChoiceViewHolder holder = (ChoiceViewHolder) vh;
		final T item = this.getItem(position);
		if (item != null) {
			final View itemView = holder.itemView;
			// A new listener is made on each bind, so it holds the position the row has at that
			// moment.
			itemView.setOnClickListener((View.OnClickListener)new ChoiceClickListener(this, position));
			holder.titleView.setText((CharSequence) item.getLabel());
			holder.titleView.setEnabled(item.isEnabled());
			// Disabling the row view as well as the text means Android does not call the click
			// listener for a disabled item.
			itemView.setEnabled(item.isEnabled());
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
		return (RecyclerView.ViewHolder) new ChoiceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_choose_item_view,viewGroup, false));
	}

	/**
	 * Has no methods; ChoiceClickListener casts the implementing object to ChoiceDialog.
	 */
	public interface ChoiceListener {

	}

	public static class ChoiceViewHolder extends RecyclerView.ViewHolder {
		public TextView titleView;

		public ChoiceViewHolder(final View itemView) {
			super(itemView);
			this.titleView = (TextView)itemView.findViewById(R.id.choose_item_tv);
		}
	}
}
