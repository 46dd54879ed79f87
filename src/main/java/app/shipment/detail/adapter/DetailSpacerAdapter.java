/*
 * List adapter that draws blank spacer rows, each as tall as its SpaceViewEntity's size, all in
 * one background color fixed at construction. Diffing uses the entity's shared callback, so
 * submitted lists update per changed item.
 */
package app.shipment.detail.adapter;

import androidx.recyclerview.widget.ListAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppUtils;
import app.ui.binding.MarginItemSpaceBinding;

import com.normebex.NormeBex.R;

public class DetailSpacerAdapter extends ListAdapter<SpaceViewEntity, RecyclerView.ViewHolder> {
    public final int backgroundColor;

    public DetailSpacerAdapter() {
        super(SpaceViewEntity.diffCallback);
        // With no argument, the color comes from the tracking-detail list background resource.
        this.backgroundColor = AppUtils.getColorRes(R.color.tracking_detail_rv_bg_color);
    }

    public DetailSpacerAdapter(int backgroundColor) {
        super(SpaceViewEntity.diffCallback);
        this.backgroundColor = backgroundColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MarginItemSpaceBinding binding = MarginItemSpaceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The color is applied once, when the holder is created, because every row in this adapter
        // shares it.
        binding.getRoot().setBackgroundColor(backgroundColor);
        return new SpacerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpaceViewEntity item = getItem(position);
        if (item == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The height is written only when it differs, so a recycled holder already at the right
        // size skips a relayout. For example, a holder left at 16 bound to an item of 24 is reset
        // to 24.
        if (item.getSpaceSize() != layoutParams.height) {
            layoutParams.height = item.getSpaceSize();
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    public static class SpacerViewHolder extends RecyclerView.ViewHolder {
        public SpacerViewHolder(MarginItemSpaceBinding binding) {
            super(binding.getRoot());
        }
    }
}
