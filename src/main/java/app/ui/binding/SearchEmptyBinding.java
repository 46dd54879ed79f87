/*
 * Inflates the contact list's empty search result row, whose root element is itself a TextView and
 * is the only view exposed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Binding of layout_contact_search_empty_item. Courier contact list: the empty search result row.
 */
public final class SearchEmptyBinding implements ViewBinding {
   public final TextView root;

   private SearchEmptyBinding(TextView root) {
      this.root = root;
   }

   public static SearchEmptyBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      View rootView = inflater.inflate(R.layout.layout_contact_search_empty_item, container, false);
      if (attachToParent) {
         container.addView(rootView);
      }
      // The cast needs the layout's root element to be a TextView; a layout that wraps the text in
      // another view would throw ClassCastException here.
      return new SearchEmptyBinding((TextView) rootView);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
