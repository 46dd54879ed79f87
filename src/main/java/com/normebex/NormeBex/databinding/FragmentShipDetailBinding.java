/*
 * Inflates the ship detail screen and looks up its refresh layout, list and empty-state frame
 * once, so callers reach them as fields; a missing id fails inside inflate with the id's resource
 * name.
 */
package com.normebex.NormeBex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Binding of fragment_ship_detail: the label detail list under pull-to-refresh and its bottom
 * action bar.
 */
public final class FragmentShipDetailBinding implements ViewBinding {
   public final LinearLayout root;
   public final SwipeRefreshLayout refreshLayout;
   public final RecyclerView listRv;
   public final FrameLayout emptyFl;

   private FragmentShipDetailBinding(LinearLayout root) {
      this.root = root;
      refreshLayout = find(root, R.id.refresh_layout);
      listRv = find(root, R.id.list_rv);
      emptyFl = find(root, R.id.empty_fl);
   }

   @SuppressWarnings("unchecked")
   private static <T extends View> T find(View rootView, int id) {
      View view = rootView.findViewById(id);
      if (view == null) {
         // Thrown from the constructor, so no binding exists with a missing view; a view of the
         // wrong class fails as ClassCastException at its assignment.
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return (T) view;
   }

   public static FragmentShipDetailBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      // The root is inflated detached and added by hand only when attachToParent is true, so the
      // returned binding always wraps the inflated root.
      View rootView = inflater.inflate(R.layout.fragment_ship_detail, container, false);
      if (attachToParent) {
         container.addView(rootView);
      }
      return new FragmentShipDetailBinding((LinearLayout) rootView);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
