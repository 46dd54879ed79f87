/*
 * Binds an already inflated shipment info item so its rows can be reached as typed fields. bind
 * casts the given view to LinearLayout, and the constructor then looks up every row under it once
 * through find, which fails at once if an id is absent. Most rows come as a container paired with
 * the TextView inside it; the label URL row has only its container, and the last field is an
 * ImageView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

/**
 * Binding of layout_ship_detail_list_shipment_info_item: the label detail's info rows.
 */
public final class ShipmentInfoItemBinding implements ViewBinding {
    /**
     * root is the view passed to bind and the one getRoot returns; every other field is a
     * descendant of it found by id.
     */
    @NonNull
    public final LinearLayout root;
    public final LinearLayout statusContainer;
    public final TextView statusTv;
    public final LinearLayout orderNumberContainer;
    public final TextView orderNumberTv;
    public final LinearLayout trackingNumContainer;
    public final TextView trackingNumTv;
    public final LinearLayout serviceTypeContainer;
    public final TextView serviceTypeTv;
    public final LinearLayout packageTypeContainer;
    public final TextView packageTypeTv;
    public final LinearLayout packageWeightContainer;
    public final TextView packageWeightTv;
    public final LinearLayout packageDimensionContainer;
    public final TextView packageDimensionTv;
    public final LinearLayout shipFromContainer;
    public final TextView shipFromTv;
    public final LinearLayout shipToContainer;
    public final TextView shipToTv;
    public final LinearLayout orderDateContainer;
    public final TextView orderDateTv;
    public final LinearLayout shippingDateContainer;
    public final TextView shippingDateTv;
    public final LinearLayout totalAmountContainer;
    public final TextView totalAmountTv;
    /**
     * The label URL row exposes only its container; no text view of its own is bound here.
     */
    public final LinearLayout labelUrlContainer;
    public final ImageView expressNameIcImg;

    /**
     * Private, so bind is the only way in; a view of another class under any id fails with
     * ClassCastException where the result is assigned to its typed field.
     */
    private ShipmentInfoItemBinding(LinearLayout root) {
        this.root = root;
        statusContainer = find(root, R.id.status_container);
        statusTv = find(root, R.id.status_tv);
        orderNumberContainer = find(root, R.id.order_number_container);
        orderNumberTv = find(root, R.id.order_number_tv);
        trackingNumContainer = find(root, R.id.tracking_num_container);
        trackingNumTv = find(root, R.id.tracking_num_tv);
        serviceTypeContainer = find(root, R.id.service_type_container);
        serviceTypeTv = find(root, R.id.service_type_tv);
        packageTypeContainer = find(root, R.id.package_type_container);
        packageTypeTv = find(root, R.id.package_type_tv);
        packageWeightContainer = find(root, R.id.package_weight_container);
        packageWeightTv = find(root, R.id.package_weight_tv);
        packageDimensionContainer = find(root, R.id.package_dimension_container);
        packageDimensionTv = find(root, R.id.package_dimension_tv);
        shipFromContainer = find(root, R.id.ship_from_container);
        shipFromTv = find(root, R.id.ship_from_tv);
        shipToContainer = find(root, R.id.ship_to_container);
        shipToTv = find(root, R.id.ship_to_tv);
        orderDateContainer = find(root, R.id.order_date_container);
        orderDateTv = find(root, R.id.order_date_tv);
        shippingDateContainer = find(root, R.id.shipping_date_container);
        shippingDateTv = find(root, R.id.shipping_date_tv);
        totalAmountContainer = find(root, R.id.total_amount_container);
        totalAmountTv = find(root, R.id.total_amount_tv);
        labelUrlContainer = find(root, R.id.label_url_container);
        expressNameIcImg = find(root, R.id.express_name_ic_img);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id) {
        // findViewById searches root itself and all its descendants, so a row nested at any depth
        // is found.
        View view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/name form, so the message
            // names the view that is missing.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    /**
     * Throws ClassCastException when rootView is not a LinearLayout, before any lookup runs.
     */
    public static ShipmentInfoItemBinding bind(View rootView) {
        return new ShipmentInfoItemBinding((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
