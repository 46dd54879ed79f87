/*
 * Holds a ConstraintLayout with two image views and one label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final ImageView leftIcon;
   public final ImageView rightIcon;
   public final TextView labelText;

   public IconTextBinding(ConstraintLayout root, ImageView imageView, ImageView imageView2, TextView scanText) {
      this.root = root;
      // Argument position alone decides the roles: the first image becomes leftIcon and the second
      // rightIcon, and scanText is stored as labelText.
      this.leftIcon = imageView;
      this.rightIcon = imageView2;
      this.labelText = scanText;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
