/*
 * Binds an already inflated checkpoint row, made of a Material check box, an icon and a label
 * inside a ConstraintLayout. bind looks up each child in order and throws on the first missing
 * one. NotificationBinding builds one of these for each of its checkpoint rows.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckpointLayoutBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final MaterialCheckBox checkBox;
   public final ImageView itemImage;
   public final TextView itemText;
   /**
    * Always the same object as root, because bind passes the root view for both.
    */
   public final ConstraintLayout containerLayout;

   public CheckpointLayoutBinding(ConstraintLayout root, MaterialCheckBox check_box, ImageView itemImage, TextView itemText, ConstraintLayout containerLayout) {
      this.root = root;
      this.checkBox = check_box;
      this.itemImage = itemImage;
      this.itemText = itemText;
      this.containerLayout = containerLayout;
   }

   public static CheckpointLayoutBinding bind(View rootView) {
      // id follows the current lookup so the thrown message can name the missing view.
      int id = R.id.checkpoint_check_box;
      MaterialCheckBox checkBox = (MaterialCheckBox)rootView.findViewById(id);
      if (checkBox != null) {
         id = R.id.checkpoint_item_img;
         ImageView itemImage = (ImageView)rootView.findViewById(id);
         if (itemImage != null) {
            id = R.id.checkpoint_item_tv;
            TextView itemText = (TextView)rootView.findViewById(id);
            if (itemText != null) {
               // The root must itself be a ConstraintLayout, or this cast throws
               // ClassCastException.
               return new CheckpointLayoutBinding((ConstraintLayout)rootView, checkBox, itemImage, itemText, (ConstraintLayout)rootView);
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @Override
   public View getRoot() {
      return root;
   }
}
