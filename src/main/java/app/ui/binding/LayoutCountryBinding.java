package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutCountryBinding implements ViewBinding {
   public final RelativeLayout root;
   public final RecyclerView recyclerView;
   public final FrameLayout frameLayout;
   public final EditText editText;
   public final LinearLayout linearLayout;
   public final SearchTrackingBinding searchBinding;

   /**
    * The first FrameLayout and the plain view argument are accepted but not kept.
    */
   public LayoutCountryBinding(RelativeLayout root, RecyclerView recyclerView, FrameLayout frameLayout, View view, FrameLayout headerLayout, EditText editText, LinearLayout linearLayout, SearchTrackingBinding searchBinding) {
      this.root = root;
      this.recyclerView = recyclerView;
      // frameLayout is set from the headerLayout argument, not from the argument named
      // frameLayout.
      this.frameLayout = headerLayout;
      this.editText = editText;
      this.linearLayout = linearLayout;
      this.searchBinding = searchBinding;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
