/*
 * Binds a header row of the tracking screens. bind checks one by one that the given LinearLayout
 * contains a back container, a delete container, a delivery container with its image and a title
 * text, and throws naming the first missing ID. Found views go to the constructor in lookup order,
 * so each field matches its ID, and getRoot returns the header's LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normebex.NormeBex.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TrackingHeaderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout backFl;

    @NonNull
    public final FrameLayout deleteFl;

    @NonNull
    public final FrameLayout deliveryFl;

    @NonNull
    public final ImageView deliveryIv;

    @NonNull
    public final TextView titleTv;

    public TrackingHeaderBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout backFl,
            @NonNull FrameLayout deleteFl,
            @NonNull FrameLayout deliveryFl,
            @NonNull ImageView deliveryIv,
            @NonNull TextView titleTv) {
        this.root = root;
        this.backFl = backFl;
        this.deleteFl = deleteFl;
        this.deliveryFl = deliveryFl;
        this.deliveryIv = deliveryIv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Expects the header's own root view, since it is cast to LinearLayout after the lookups;
     * ServiceHolderBinding passes the view it found under tracking_title_ll.
     */
    @NonNull
    public static TrackingHeaderBinding bind(@NonNull View view) {
        // id holds the first view that was not found when the lookup fails
        int id = R.id.tracking_back_fl;
        // For example, if the back, delete and delivery containers exist but tracking_delivery_iv
        // does not, id holds that ID when the chain falls through, and the title text is never
        // searched.
        FrameLayout backFl = view.findViewById(id);
        if (backFl != null) {
            id = R.id.tracking_delete_fl;
            FrameLayout deleteFl = view.findViewById(id);
            if (deleteFl != null) {
                id = R.id.tracking_delivery_fl;
                FrameLayout deliveryFl = view.findViewById(id);
                if (deliveryFl != null) {
                    id = R.id.tracking_delivery_iv;
                    ImageView deliveryIv = view.findViewById(id);
                    if (deliveryIv != null) {
                        id = R.id.tracking_title_tv;
                        TextView titleTv = view.findViewById(id);
                        if (titleTv != null) {
                            return new TrackingHeaderBinding(
                                    (LinearLayout) view,
                                    backFl,
                                    deleteFl,
                                    deliveryFl,
                                    deliveryIv,
                                    titleTv);
                        }
                    }
                }
            }
        }
        // getResourceName gives the readable resource name, so the exception message names the
        // view the layout lacks.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
