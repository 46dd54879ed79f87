/*
 * Holds a LinearLayout with a clearable search edit text and a nested toolbar binding; the
 * constructor stores all three as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.normebex.shopper.views.widget.ClearEditText;

public final class SearchBarBinding implements ViewBinding {
   public final LinearLayout root;
   public final ClearEditText searchInput;
   /**
    * A nested binding; its views are reached through its own fields, not looked up here.
    */
   public final CommonToolbarBinding toolbar;

   public SearchBarBinding(LinearLayout root, ClearEditText searchEditText, CommonToolbarBinding toolbar) {
      this.root = root;
      this.searchInput = searchEditText;
      this.toolbar = toolbar;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
