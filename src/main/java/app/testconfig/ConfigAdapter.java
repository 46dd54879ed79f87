/*
 * Shows the items list as rows in a RecyclerView, inflating one shared layout per row and choosing
 * which of its title, checkbox and button are visible from each item's itemType. onBindViewHolder
 * also attaches click and check listeners built around the adapter and holder. The row-click and
 * checkbox listeners are attached only when listener is set, so it must be assigned before rows
 * bind.
 */
package app.testconfig;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.abtesting2.TestItemEntity;
import app.core2.AppUtils;

import com.normebex.NormeBex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public class ConfigAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until a caller assigns a list; getItemCount and onBindViewHolder both treat null
     * as no rows.
     */
    public List<TestItemEntity> items = null;
    public ConfigListener listener;

    public ConfigAdapter() {
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; attachToRoot is false because RecyclerView adds the view
        // to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_config_item, parent, false);
        return new ConfigViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (AppUtils.isCollectionEmpty(items)) {
            return;
        }

        if (holder instanceof ConfigViewHolder) {
            // The item is looked up by the holder's layout position, not by the position argument.
            int layoutPosition = holder.getLayoutPosition();
            TestItemEntity item = items.get(layoutPosition);
            // A recycled holder may have been hidden by the default case below, so each bind makes
            // the row visible again first.
            holder.itemView.setVisibility(View.VISIBLE);

            // 区分不同的view
            switch (item.itemType) {
                // Type 2 is a switch row: the checkbox shows defaultBool and the button is hidden.
                case 2:
                    ConfigViewHolder configViewHolder = (ConfigViewHolder) holder;
                    configViewHolder.checkBox.setVisibility(View.VISIBLE);
                    configViewHolder.checkBox.setChecked(item.defaultBool);
                    configViewHolder.confirmButton.setVisibility(View.GONE);
                    configViewHolder.titleView.setText(item.title);
                    configViewHolder.titleView.setTextColor(AppUtils.getColorRes(item.textColor));
                    break;
                // Types 1 and 4 are input rows: no checkbox, and the button's label is the item's
                // defaultContent, for example testing for the server row.
                case 1:
                case 4:
                    ConfigViewHolder inputViewHolder = (ConfigViewHolder) holder;
                    inputViewHolder.checkBox.setVisibility(View.GONE);
                    inputViewHolder.titleView.setText(item.title);
                    inputViewHolder.titleView.setTextColor(AppUtils.getColorRes(item.textColor));
                    inputViewHolder.confirmButton.setVisibility(View.VISIBLE);
                    inputViewHolder.confirmButton.setText(item.defaultContent);
                    break;
                case 3:
                    ConfigViewHolder titleHolder = (ConfigViewHolder) holder;
                    titleHolder.checkBox.setVisibility(View.GONE);
                    titleHolder.titleView.setText(item.title);
                    titleHolder.titleView.setTextColor(AppUtils.getColorRes(item.textColor));
                    titleHolder.confirmButton.setVisibility(View.GONE);
                    break;
                // Any other type hides the whole row, but the listeners below are still attached
                // to it.
                default:
                    holder.itemView.setVisibility(View.GONE);
                    break;
            }

            if (listener != null) {
                holder.itemView.setOnClickListener(new RunItemClickListener(this, holder));
                ConfigViewHolder itemHolder = (ConfigViewHolder) holder;
                itemHolder.checkBox.setOnCheckedChangeListener(new ConfigItemCheckListener(this, holder));
            }

            // The confirm button gets its click listener on every bind, whether or not listener is
            // set and even when the button is hidden.
            ConfigViewHolder itemHolder = (ConfigViewHolder) holder;
            itemHolder.confirmButton.setOnClickListener(new ConfigItemClickListener(this, holder));
        }
    }

    public static class ConfigViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView titleView;
        public final MaterialCheckBox checkBox;
        public final MaterialButton confirmButton;

        public ConfigViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.test_title);
            checkBox = itemView.findViewById(R.id.test_cb);
            confirmButton = itemView.findViewById(R.id.test_confirm_btn);
        }
    }

    /**
     * Returns the base adapter's value for every position, so all rows share one view type and one
     * holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Declares no methods; the adapter only checks listener against null.
     */
    public interface ConfigListener {

    }
}
