/*
 * Wraps the title row of the courier-suggestion sheet, and exposes its single TextView and its
 * LinearLayout root. The inflate method builds the row and can attach it, and the constructor
 * resolves the title through find, which throws a NullPointerException when the layout lacks that
 * ID.
 */
package com.normebex.NormeBex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Binding of layout_suggest_list_header_item. Courier suggestion sheet: the title row.
 */
public final class LayoutSuggestListHeaderItemBinding implements ViewBinding {
   public final LinearLayout root;
   public final TextView titleTv;

   private LayoutSuggestListHeaderItemBinding(LinearLayout root) {
      this.root = root;
      titleTv = find(root, R.id.title_tv);
   }

   @SuppressWarnings("unchecked")
   private static <T extends View> T find(View rootView, int id) {
      View view = rootView.findViewById(id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return (T) view;
   }

   public static LayoutSuggestListHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      // Inflating against the container gives the root the container's layout params even when it
      // is not attached. When attachToParent is true the container must not be null, because it is
      // then used for addView.
      View rootView = inflater.inflate(R.layout.layout_suggest_list_header_item, container, false);
      if (attachToParent) {
         container.addView(rootView);
      }
      // This cast fails if the layout's root element is not a LinearLayout.
      return new LayoutSuggestListHeaderItemBinding((LinearLayout) rootView);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
