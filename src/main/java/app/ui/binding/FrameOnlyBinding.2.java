package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is the FrameLayout root; it exposes no children.
 */
public final class FrameOnlyBinding implements ViewBinding {
   public final FrameLayout root;

   public FrameOnlyBinding(FrameLayout root) {
      this.root = root;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
