/*
 * Wraps a FrameLayout header row and its single title TextView; the constructor stores both as
 * given, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CountryTitleItemBinding implements ViewBinding {
   public final FrameLayout root;
   public final TextView titleTv;

   public CountryTitleItemBinding(FrameLayout root, TextView titleText) {
      this.root = root;
      // The parameter is titleText, but callers read the view as titleTv.
      this.titleTv = titleText;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
