package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root holding a RecyclerView; both are kept exactly as passed in.
 */
public final class RecyclerContainerBinding implements ViewBinding {
   public final LinearLayout root;
   public final RecyclerView recyclerView;

   public RecyclerContainerBinding(LinearLayout root, RecyclerView recyclerView) {
      this.root = root;
      this.recyclerView = recyclerView;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
