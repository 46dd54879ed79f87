/*
 * Inflates a LinearLayout that holds one RecyclerView and keeps both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

public final class RecyclerContainerBinding implements ViewBinding {
   public final LinearLayout root;
   public final RecyclerView recyclerView;

   public RecyclerContainerBinding(LinearLayout root, RecyclerView recyclerView) {
      this.root = root;
      this.recyclerView = recyclerView;
   }

   /**
    * The order details screen's content: a list of the order's products and its details card.
    */
   public static RecyclerContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so that the result is the LinearLayout itself; parent must be non-null
      // if attachToParent is true.
      View root = inflater.inflate(R.layout.layout_activity_order_details, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // No null check is made: a missing rcv_order_details leaves recyclerView null, and a view of
      // another class under that id throws ClassCastException.
      return new RecyclerContainerBinding((LinearLayout) root, (RecyclerView) root.findViewById(R.id.rcv_order_details));
   }

   @Override
   public View getRoot() {
      return root;
   }
}
