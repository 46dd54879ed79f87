/*
 * Inflates the shipment_list_title_item layout and binds its type name TextView under a
 * LinearLayout root, throwing if that TextView is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normebex.NormeBex.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ShipmentListTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView typeNameText;

    public ShipmentListTitleBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView typeNameText
    ) {
        this.rootView = rootView;
        this.typeNameText = typeNameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ShipmentListTitleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        int id;

        // attachToRoot false returns the inflated item itself; attaching to parent happens by hand
        // below. A null parent with attachToParent true throws at addView.
        View view = inflater.inflate(R.layout.shipment_list_title_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        id = R.id.shipment_list_type_name_tv;
        TextView typeNameTv = view.findViewById(id);
        if (typeNameTv != null) {
            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException.
            return new ShipmentListTitleBinding((LinearLayout) view, typeNameTv);
        }

        // Reached only when shipment_list_type_name_tv is missing, and its resource name goes into
        // the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
