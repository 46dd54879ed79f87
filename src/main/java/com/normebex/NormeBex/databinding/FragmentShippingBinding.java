/*
 * Inflates the shipping tab and looks up its refresh layout, list and button once; the button is
 * held as a plain View, so any view class under that id is accepted.
 */
package com.normebex.NormeBex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Binding of fragment_shipping. Shipping tab: the pull-to-refresh list and the new-label button.
 */
public final class FragmentShippingBinding implements ViewBinding {
   public final FrameLayout root;
   public final SwipeRefreshLayout shippingRefreshLayout;
   public final RecyclerView shippingRcv;
   public final View shippingFab;

   private FragmentShippingBinding(FrameLayout root) {
      this.root = root;
      shippingRefreshLayout = find(root, R.id.shipping_refresh_layout);
      shippingRcv = find(root, R.id.shipping_rcv);
      shippingFab = find(root, R.id.shipping_fab);
   }

   @SuppressWarnings("unchecked")
   private static <T extends View> T find(View rootView, int id) {
      View view = rootView.findViewById(id);
      if (view == null) {
         // The message carries the id's resource name; this runs from the constructor, so inflate
         // throws rather than returning a binding with a null field.
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return (T) view;
   }

   public static FragmentShippingBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      View rootView = inflater.inflate(R.layout.fragment_shipping, container, false);
      if (attachToParent) {
         container.addView(rootView);
      }
      // A layout whose root is not a FrameLayout fails here with ClassCastException; with
      // attachToParent the root is already in container by then.
      return new FragmentShippingBinding((FrameLayout) rootView);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
