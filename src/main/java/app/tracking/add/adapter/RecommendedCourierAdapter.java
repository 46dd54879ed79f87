package app.tracking.add.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.util.ShipmentHelper;
import app.ui.binding.AvatarRowBinding;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.data.tracking.courier.CourierData;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;

/**
 * Recommended courier list. Rows are diffed on a background loader with CourierDiffCallback, and
 * each row's click goes to CourierClickListener.
 */
public class RecommendedCourierAdapter extends ListAdapter<CourierData, RecyclerView.ViewHolder> {
    public CourierListener listener;

    public RecommendedCourierAdapter() {
        super(ShipmentHelper.newBackgroundLoader(new CourierDiffCallback()));
    }
    /**
     * Clears the rows by submitting a new empty list.
     */
    public void submitEmptyList() {
        submitList(new ArrayList<>());
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommended_courier_item, parent, false);
        int viewId = R.id.courier_icon_civ;
        CircleImageView courierIconCiv = view.findViewById(viewId);
        TextView courierNameTv;
        if(courierIconCiv != null) {
            viewId = R.id.courier_name_tv;
            courierNameTv = view.findViewById(viewId);
            if(courierNameTv != null) {
                viewId = R.id.not_supported_tv;
                TextView notSupportedTv = view.findViewById(viewId);
                if(notSupportedTv != null) {
                    AvatarRowBinding binding = new AvatarRowBinding((RelativeLayout)view, courierIconCiv, courierNameTv, notSupportedTv, (RelativeLayout)view);
                    return new CourierViewHolder(binding);
                }
            }
        }

        // viewId holds the first ID that was not found, so the message names that view.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final CourierViewHolder courierHolder = (CourierViewHolder) holder;
        final CourierData courier = getItem(position);
        // A null item leaves the recycled row as last bound, including its old click listener.
        if (courier == null) {
            return;
        }
        final boolean notSupported = courier.isNotSupported();
        // Unsupported couriers are dimmed
        float alpha = notSupported ? 0.3f : 1.0f;
        ShipmentHelper.setVisibleOrGone(courierHolder.binding.detailTv, notSupported);
        courierHolder.binding.nameTv.setAlpha(alpha);
        courierHolder.binding.detailTv.setAlpha(alpha);
        ShipmentHelper.displayImageWithDefaults(courierHolder.binding.avatarCiv, courier.getIconUrl(), ShipmentHelper.getPlaceholderOptions(R.drawable.tracking_courier_default_icon));
        courierHolder.binding.nameTv.setText(courier.getName());

        // A fresh listener on each bind captures this row's courier and its not-supported flag.
        courierHolder.binding.root.setOnClickListener(new CourierClickListener(this, notSupported, courier, courierHolder));
    }


    public interface CourierListener {
    }

    public static class CourierViewHolder extends RecyclerView.ViewHolder {
        public AvatarRowBinding binding;

        public CourierViewHolder(@NonNull AvatarRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * In b, two couriers with the same slug count as one item, and TextUtils.equals lets two null
     * slugs match. In a, equals decides whether the contents are the same.
     */
    public static class CourierDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<CourierData> {
        @Override
        public boolean a(CourierData oldItem, CourierData newItem) {
            boolean sameContents = oldItem.equals(newItem);
            return sameContents;
        }

        @Override
        public boolean b(CourierData oldItem, CourierData newItem) {
            String oldSlug =oldItem.getSlug();

            boolean sameSlug = TextUtils.equals(oldSlug, newItem.getSlug());
            return sameSlug;
        }
    }
}
