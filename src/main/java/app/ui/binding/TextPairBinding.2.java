package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
   public final TextView root;

   /**
    * The second TextView argument is not stored; only root is kept.
    */
   public TextPairBinding(TextView root, TextView text) {
      this.root = root;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
