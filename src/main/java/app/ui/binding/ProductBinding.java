/*
 * Inflates one order card and resolves all 25 of its child views in the private constructor, so a
 * built binding holds only non-null fields. The fields fall into price rows, order detail rows and
 * action rows, with a divider view field between each group.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

/**
 * Binding of layout_order_details_item_view: the order card of the order details list (prices,
 * order number, date, contact, address, return and original-email rows).
 */
public final class ProductBinding implements ViewBinding {
   public final LinearLayout root;
   /**
    * Price rows: each LinearLayout container is paired with its value TextView, and only sub total
    * also has a separate title label.
    */
   public final LinearLayout subTotalLl;
   public final TextView subTotalTitleTv;
   public final TextView subTotalTv;
   public final LinearLayout discountLl;
   public final TextView discountTv;
   public final LinearLayout shippingFeeLl;
   public final TextView shippingFeeTv;
   public final LinearLayout taxLl;
   public final TextView taxTv;
   public final LinearLayout totalLl;
   public final TextView totalTv;
   public final View divider1View;
   /**
    * Order detail rows: each RelativeLayout is paired with its value TextView, and the order
    * number row adds a copy image.
    */
   public final RelativeLayout orderNumberRl;
   public final TextView orderNumberTv;
   public final ImageView orderNumberCopyImg;
   public final RelativeLayout orderDateRl;
   public final TextView orderDateTv;
   public final RelativeLayout customerContactRl;
   public final TextView customerContactTv;
   public final RelativeLayout shippingAddressRl;
   public final TextView shippingAddressTv;
   public final View divider2View;
   /**
    * Action rows expose only their RelativeLayout containers, with no inner views, so callers work
    * with the whole row.
    */
   public final RelativeLayout createReturnRl;
   public final RelativeLayout viewReturnPolicyRl;
   public final RelativeLayout viewOriginEmailRl;

   /**
    * Lookups run in field order, and the first missing id stops construction. For example, a
    * layout lacking tax_ll fails at that lookup after the discount and shipping fee lookups have
    * succeeded, and no binding is returned.
    */
   private ProductBinding(LinearLayout root) {
      this.root = root;
      subTotalLl = find(root, R.id.sub_total_ll);
      subTotalTitleTv = find(root, R.id.sub_total_title_tv);
      subTotalTv = find(root, R.id.sub_total_tv);
      discountLl = find(root, R.id.discount_ll);
      discountTv = find(root, R.id.discount_tv);
      shippingFeeLl = find(root, R.id.shipping_fee_ll);
      shippingFeeTv = find(root, R.id.shipping_fee_tv);
      taxLl = find(root, R.id.tax_ll);
      taxTv = find(root, R.id.tax_tv);
      totalLl = find(root, R.id.total_ll);
      totalTv = find(root, R.id.total_tv);
      divider1View = find(root, R.id.divider1_view);
      orderNumberRl = find(root, R.id.order_number_rl);
      orderNumberTv = find(root, R.id.order_number_tv);
      orderNumberCopyImg = find(root, R.id.order_number_copy_img);
      orderDateRl = find(root, R.id.order_date_rl);
      orderDateTv = find(root, R.id.order_date_tv);
      customerContactRl = find(root, R.id.customer_contact_rl);
      customerContactTv = find(root, R.id.customer_contact_tv);
      shippingAddressRl = find(root, R.id.shipping_address_rl);
      shippingAddressTv = find(root, R.id.shipping_address_tv);
      divider2View = find(root, R.id.divider2_view);
      createReturnRl = find(root, R.id.create_return_rl);
      viewReturnPolicyRl = find(root, R.id.view_return_policy_rl);
      viewOriginEmailRl = find(root, R.id.view_origin_email_rl);
   }

   /**
    * Same lookup as in the other row bindings. A missing id throws NullPointerException with the
    * resource name, and a wrong view type fails with ClassCastException where the result is
    * assigned to the typed field.
    */
   @SuppressWarnings("unchecked")
   private static <T extends View> T find(View rootView, int id) {
      View view = rootView.findViewById(id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return (T) view;
   }

   public static ProductBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      View rootView = inflater.inflate(R.layout.layout_order_details_item_view, container, false);
      if (attachToParent) {
         container.addView(rootView);
      }
      return new ProductBinding((LinearLayout) rootView);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
