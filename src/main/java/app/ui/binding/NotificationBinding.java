package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Each row field is a nested binding, so showing or hiding a whole row goes through its getRoot().
 */
public final class NotificationBinding implements ViewBinding {
   public final LinearLayout root;
   public final CheckpointLayoutBinding pushRow;
   public final CheckpointLayoutBinding emailRow;
   public final CheckpointLayoutBinding smsRow;
   public final CheckpointLayoutBinding orderRow;
   public final CheckpointLayoutBinding deliveryRow;
   public final CheckpointLayoutBinding exceptionRow;
   public final Switch toggle;
   public final CheckpointLayoutBinding reminderRow;
   public final CheckpointLayoutBinding promoRow;
   public final CheckpointLayoutBinding newsRow;
   public final CheckpointLayoutBinding otherRow;
   public final RelativeLayout footerLayout;

   /**
    * The seventh to tenth row bindings come after switchView, titleText and descText in the
    * argument list. Those two TextViews are not kept.
    */
   public NotificationBinding(LinearLayout root, CheckpointLayoutBinding checkpointLayoutBinding, CheckpointLayoutBinding checkpointLayoutBinding2, CheckpointLayoutBinding checkpointLayoutBinding3, CheckpointLayoutBinding checkpointLayoutBinding4, CheckpointLayoutBinding checkpointLayoutBinding5, CheckpointLayoutBinding checkpointLayoutBinding6, Switch switchView, TextView titleText, TextView descText, CheckpointLayoutBinding checkpointLayoutBinding7, CheckpointLayoutBinding checkpointLayoutBinding8, CheckpointLayoutBinding checkpointLayoutBinding9, CheckpointLayoutBinding checkpointLayoutBinding10, RelativeLayout titleLayout) {
      this.root = root;
      this.pushRow = checkpointLayoutBinding;
      this.emailRow = checkpointLayoutBinding2;
      this.smsRow = checkpointLayoutBinding3;
      this.orderRow = checkpointLayoutBinding4;
      this.deliveryRow = checkpointLayoutBinding5;
      this.exceptionRow = checkpointLayoutBinding6;
      this.toggle = switchView;
      this.reminderRow = checkpointLayoutBinding7;
      this.promoRow = checkpointLayoutBinding8;
      this.newsRow = checkpointLayoutBinding9;
      this.otherRow = checkpointLayoutBinding10;
      // footerLayout is set from the argument named titleLayout.
      this.footerLayout = titleLayout;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
