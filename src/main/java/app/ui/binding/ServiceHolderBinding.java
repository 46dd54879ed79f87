/*
 * Builds the past shipments screen in one step. inflate creates the layout without a parent, hands
 * its loading and title sections to LoadingBinding.bind and TrackingHeaderBinding.bind, and stores
 * the resulting bindings next to the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.binding2.LoadingBinding;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

public final class ServiceHolderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LoadingBinding adapterHolder;

    @NonNull
    public final TrackingHeaderBinding itemHolder;

    public ServiceHolderBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout headerLayout,
            @NonNull LoadingBinding adapterHolder,
            @NonNull TrackingHeaderBinding itemHolder) {
        this.root = root;
        this.adapterHolder = adapterHolder;
        this.itemHolder = itemHolder;
    }

    /** The past shipments screen: its title row, the loading row and the list's container. */
    @NonNull
    public static ServiceHolderBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.service_holder, null, false);
        // TrackingHeaderBinding.bind throws if any of its five required children is missing, so a
        // mismatched title row stops construction here.
        return new ServiceHolderBinding((LinearLayout) root, root.findViewById(R.id.container_fl),
                LoadingBinding.bind(root.findViewById(R.id.loading_layout)),
                TrackingHeaderBinding.bind(root.findViewById(R.id.tracking_title_ll)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
