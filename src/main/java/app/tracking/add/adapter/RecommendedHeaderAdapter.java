package app.tracking.add.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking.add.model.RecommendedHeaderData;
import app.ui.binding.LabelPairBinding;

import com.normebex.NormeBex.R;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;

/**
 * Header above the courier list. Its itemType picks which of the two texts is shown.
 */
public class RecommendedHeaderAdapter extends ListAdapter<RecommendedHeaderData, RecyclerView.ViewHolder> {

    public RecommendedHeaderAdapter(AsyncDifferConfig<RecommendedHeaderData> diffCallback) {
        super(diffCallback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommended_courier_header, parent, false);
        int viewId = R.id.recommended_courier_empty_tv;
        TextView recommendedEmptyTv = view.findViewById(viewId);
        TextView recommendedCouriersTv;
        if(recommendedEmptyTv != null){
            viewId = R.id.recommended_couriers_tv;
            recommendedCouriersTv = view.findViewById(viewId);
            if(recommendedCouriersTv != null){
                // The layout root must be a LinearLayout, or this cast throws.
                LabelPairBinding binding = new LabelPairBinding((LinearLayout)view,recommendedEmptyTv,recommendedCouriersTv);
                return new HeaderViewHolder(binding);
            }
        }
        // viewId names the lookup that failed.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        final RecommendedHeaderData headerData = getItem(position);
        // A null item keeps whatever visibility the recycled row already had.
        if (headerData == null) {
            return;
        }
        int itemType = headerData.itemType;
        // itemType 0 shows valueTv and hides labelTv; any other value does the reverse.
        boolean isEmptyItemType= (itemType == 0);
        headerHolder.binding.valueTv.setVisibility(isEmptyItemType ? View.VISIBLE : View.GONE);
        headerHolder.binding.labelTv.setVisibility(isEmptyItemType ? View.GONE : View.VISIBLE);
    }


    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public LabelPairBinding binding;

        public HeaderViewHolder(@NonNull LabelPairBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
