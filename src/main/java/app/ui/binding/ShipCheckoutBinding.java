/*
 * Holds the views of the checkout page and gives several of them a second field name. The
 * constructor stores each argument once, then copies references into the alias fields, so an alias
 * and its source are the same object and a change made through one is seen through the other. No
 * inflate or bind is defined here, so the caller must find every view and pass it in the
 * constructor's order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the checkout page (layout fragment_ship_checkout), bound by ShipCheckoutFragment in the
 * order of its constructor. The page's observers read some of the same views under the names
 * they use (rateBinding, googlePayLayout, ...), so those stand here as second names.
 */
public final class ShipCheckoutBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView addCardTv;
    public final TextView fromAddressChangeTv;
    public final TextView fromAddressDetailTv;
    public final TextView fromNameTv;
    public final RelativeLayout fromAddressRl;
    public final TextView fromTitleTv;
    public final TextView toAddressChangeTv;
    public final TextView toAddressDetailTv;
    public final TextView toNameTv;
    public final RelativeLayout toAddressRl;
    public final TextView toTitleTv;
    /**
     * Included bottom block, held as its own binding; rateBinding names the same object.
     */
    public final TripleTextBinding checkoutBottom;
    public final LinearLayout dimensionLl;
    public final TextView dimensionTv;
    public final LinearLayout packageTypeLl;
    public final TextView packageTypeTv;
    public final LinearLayout payMethodLayout;
    public final ImageView payMethodIconIv;
    public final LinearLayout payMethodLl;
    public final TextView payMethodTv;
    public final LinearLayout serviceTypeLl;
    public final TextView serviceTypeTv;
    public final LinearLayout shipDateLl;
    public final TextView shipDateTv;
    public final LinearLayout weightLl;
    public final TextView weightTv;
    public final ImageView receiveNextIv;
    public final ImageView sendNextIv;
    public final View checkoutDivider;
    public final NestedScrollView scrollView;
    /**
     * Included toolbar, held as its nested binding; it has no alias.
     */
    public final CommonToolbarBinding toolbar;

    // The observers' names for the same views
    public final TripleTextBinding rateBinding;
    /**
     * Address aliases: for both from and to, the left text is the name label and the detail alias
     * is the address detail label.
     */
    public final TextView fromAddressLeftTextTv;
    public final TextView checkoutAddressFromDetailTv;
    /**
     * Typed as View although it holds fromAddressChangeTv, a TextView, so code using this alias
     * sees only View methods unless it casts.
     */
    public final View fromAddressErrorIv;
    /**
     * Refers to sendNextIv, while toAddressRightIconIv refers to receiveNextIv, so from pairs with
     * send and to pairs with receive.
     */
    public final ImageView fromAddressRightIconIv;
    public final TextView toAddressLeftTextTv;
    public final TextView checkoutAddressToDetailTv;
    public final View toAddressErrorIv;
    public final ImageView toAddressRightIconIv;
    /**
     * Service aliases cross names. serviceTypeNameTv is packageTypeTv, serviceTypeTimeTv is
     * shipDateTv and serviceNameTv is serviceTypeTv, so text set under one name appears in the
     * view known by the other.
     */
    public final TextView serviceTypeNameTv;
    public final TextView serviceTypeTimeTv;
    public final TextView dimensionsTv;
    public final TextView serviceNameTv;
    /**
     * Payment aliases: googlePayLayout is payMethodLl, cardIcon is payMethodIconIv and cardText is
     * payMethodTv, while cardLayout is addCardTv held as a plain View. payMethodLayout has no
     * alias.
     */
    public final LinearLayout googlePayLayout;
    public final View cardLayout;
    public final ImageView cardIcon;
    public final TextView cardText;

    /**
     * Arguments are positional and many share a type; for example, fromNameTv, fromAddressDetailTv
     * and fromTitleTv are all TextView. A swap therefore compiles but binds the wrong view, and
     * the alias copied from it is wrong too.
     */
    public ShipCheckoutBinding(RelativeLayout root, TextView addCardTv, TextView fromAddressChangeTv,
            TextView fromAddressDetailTv, TextView fromNameTv, RelativeLayout fromAddressRl, TextView fromTitleTv,
            TextView toAddressChangeTv, TextView toAddressDetailTv, TextView toNameTv, RelativeLayout toAddressRl,
            TextView toTitleTv, TripleTextBinding checkoutBottom, LinearLayout dimensionLl, TextView dimensionTv,
            LinearLayout packageTypeLl, TextView packageTypeTv, LinearLayout payMethodLayout,
            ImageView payMethodIconIv, LinearLayout payMethodLl, TextView payMethodTv, LinearLayout serviceTypeLl,
            TextView serviceTypeTv, LinearLayout shipDateLl, TextView shipDateTv, LinearLayout weightLl,
            TextView weightTv, ImageView receiveNextIv, ImageView sendNextIv, View checkoutDivider,
            NestedScrollView scrollView, CommonToolbarBinding toolbar) {
        this.root = root;
        this.addCardTv = addCardTv;
        this.fromAddressChangeTv = fromAddressChangeTv;
        this.fromAddressDetailTv = fromAddressDetailTv;
        this.fromNameTv = fromNameTv;
        this.fromAddressRl = fromAddressRl;
        this.fromTitleTv = fromTitleTv;
        this.toAddressChangeTv = toAddressChangeTv;
        this.toAddressDetailTv = toAddressDetailTv;
        this.toNameTv = toNameTv;
        this.toAddressRl = toAddressRl;
        this.toTitleTv = toTitleTv;
        this.checkoutBottom = checkoutBottom;
        this.dimensionLl = dimensionLl;
        this.dimensionTv = dimensionTv;
        this.packageTypeLl = packageTypeLl;
        this.packageTypeTv = packageTypeTv;
        this.payMethodLayout = payMethodLayout;
        this.payMethodIconIv = payMethodIconIv;
        this.payMethodLl = payMethodLl;
        this.payMethodTv = payMethodTv;
        this.serviceTypeLl = serviceTypeLl;
        this.serviceTypeTv = serviceTypeTv;
        this.shipDateLl = shipDateLl;
        this.shipDateTv = shipDateTv;
        this.weightLl = weightLl;
        this.weightTv = weightTv;
        this.receiveNextIv = receiveNextIv;
        this.sendNextIv = sendNextIv;
        this.checkoutDivider = checkoutDivider;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        // Aliases are set after every primary field and read only constructor arguments, so their
        // order among themselves does not matter. A null argument leaves both the field and its
        // alias null.
        this.rateBinding = checkoutBottom;
        this.fromAddressLeftTextTv = fromNameTv;
        this.checkoutAddressFromDetailTv = fromAddressDetailTv;
        this.fromAddressErrorIv = fromAddressChangeTv;
        this.fromAddressRightIconIv = sendNextIv;
        this.toAddressLeftTextTv = toNameTv;
        this.checkoutAddressToDetailTv = toAddressDetailTv;
        this.toAddressErrorIv = toAddressChangeTv;
        this.toAddressRightIconIv = receiveNextIv;
        this.serviceTypeNameTv = packageTypeTv;
        this.serviceTypeTimeTv = shipDateTv;
        this.dimensionsTv = dimensionTv;
        this.serviceNameTv = serviceTypeTv;
        this.googlePayLayout = payMethodLl;
        this.cardLayout = addCardTv;
        this.cardIcon = payMethodIconIv;
        this.cardText = payMethodTv;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
