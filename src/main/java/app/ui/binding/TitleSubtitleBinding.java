/*
 * Holds a LinearLayout with a title and a subtitle TextView; ShipmentDetailBinding nests one as
 * its header.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {
   public final LinearLayout root;
   public final TextView titleText;
   public final TextView subtitleText;

   /**
    * The first TextView argument becomes titleText and the second subtitleText.
    */
   public TitleSubtitleBinding(LinearLayout root, TextView titleText, TextView subtitleText) {
      this.root = root;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
