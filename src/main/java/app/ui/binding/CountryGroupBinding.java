/*
 * Inflates a country group row and looks up its flag, name and arrow views once, in the private
 * constructor. Every field is therefore non-null after construction, or inflate throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Binding of layout_contact_country_group_item. Courier contact list: a country group row (flag, name, fold arrow).
 */
public final class CountryGroupBinding implements ViewBinding {
   public final LinearLayout root;
   public final ImageView countryIcon;
   public final TextView countryNameTv;
   public final ImageView arrowDownIv;

   private CountryGroupBinding(LinearLayout root) {
      this.root = root;
      countryIcon = find(root, R.id.country_icon);
      countryNameTv = find(root, R.id.country_name_tv);
      arrowDownIv = find(root, R.id.arrow_down_iv);
   }

   /**
    * Shared lookup for the constructor. A missing id throws NullPointerException naming the
    * resource, so a row without arrow_down_iv fails with that name. A view of the wrong type is
    * not caught here; it fails with ClassCastException where the result is assigned to the typed
    * field.
    */
   @SuppressWarnings("unchecked")
   private static <T extends View> T find(View rootView, int id) {
      View view = rootView.findViewById(id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return (T) view;
   }

   public static CountryGroupBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      View rootView = inflater.inflate(R.layout.layout_contact_country_group_item, container, false);
      if (attachToParent) {
         container.addView(rootView);
      }
      return new CountryGroupBinding((LinearLayout) rootView);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
