/*
 * Holds a scrollable list of thirteen option rows under a NestedScrollView. Each row arrives as a
 * triple of RelativeLayout, ImageView and TextView, but only the row layouts are stored, so a
 * row's icon and text must be reached through its row view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.core.widget.NestedScrollView;

public final class OptionListBinding implements ViewBinding {
   public final NestedScrollView root;
   /**
    * rowN is the RelativeLayout from the Nth triple of constructor arguments.
    */
   public final RelativeLayout row1;
   public final RelativeLayout row2;
   public final RelativeLayout row3;
   public final RelativeLayout row4;
   public final RelativeLayout row5;
   public final RelativeLayout row6;
   public final RelativeLayout row7;
   public final RelativeLayout row8;
   public final RelativeLayout row9;
   public final RelativeLayout row10;
   public final RelativeLayout row11;
   public final RelativeLayout row12;
   public final RelativeLayout row13;

   /**
    * Forty parameters: the root, then thirteen row, icon and text triples in row order. Shifting a
    * whole triple still compiles, because the types repeat, and every later row would land one
    * field off.
    */
   public OptionListBinding(NestedScrollView root, RelativeLayout row1, ImageView icon1, TextView text1, RelativeLayout row2, ImageView icon2, TextView text2, RelativeLayout row3, ImageView icon3, TextView text3, RelativeLayout row4, ImageView icon4, TextView text4, RelativeLayout row5, ImageView icon5, TextView text5, RelativeLayout row6, ImageView icon6, TextView text6, RelativeLayout row7, ImageView icon7, TextView text7, RelativeLayout row8, ImageView icon8, TextView text8, RelativeLayout row9, ImageView icon9, TextView text9, RelativeLayout row10, ImageView icon10, TextView text10, RelativeLayout row11, ImageView icon11, TextView text11, RelativeLayout row12, ImageView icon12, TextView text12, RelativeLayout row13, ImageView icon13, TextView text13) {
      this.root = root;
      this.row1 = row1;
      this.row2 = row2;
      this.row3 = row3;
      this.row4 = row4;
      this.row5 = row5;
      this.row6 = row6;
      this.row7 = row7;
      this.row8 = row8;
      this.row9 = row9;
      this.row10 = row10;
      this.row11 = row11;
      this.row12 = row12;
      this.row13 = row13;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
