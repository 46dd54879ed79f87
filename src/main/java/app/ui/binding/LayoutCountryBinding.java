/*
 * Inflates the country picker: a search row with an edit text and a clear-button frame, a
 * RecyclerView of countries, and a nested state layout binding. inflate looks up each view by id
 * and passes the results straight to the constructor, which keeps them without checks. The state
 * layout is bound through SearchTrackingBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

public final class LayoutCountryBinding implements ViewBinding {
   public final RelativeLayout root;
   public final RecyclerView countryRcv;
   public final FrameLayout searchInputClearFl;
   public final EditText searchInputEt;
   public final LinearLayout searchInputLl;
   public final SearchTrackingBinding stateLayout;

   public LayoutCountryBinding(RelativeLayout root, RecyclerView countryRcv, FrameLayout frameLayout, View view, FrameLayout searchInputClearFl, EditText searchInputEt, LinearLayout searchInputLl, SearchTrackingBinding stateLayout) {
      this.root = root;
      this.countryRcv = countryRcv;
      this.searchInputClearFl = searchInputClearFl;
      this.searchInputEt = searchInputEt;
      this.searchInputLl = searchInputLl;
      this.stateLayout = stateLayout;
   }

   public static LayoutCountryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so that root is the layout itself; it is added to parent only on
      // request, and parent must then be non-null.
      View root = inflater.inflate(R.layout.layout_country, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // The two nulls fill the frameLayout and view parameters, which the constructor never
      // stores. Each findViewById result is cast to its declared parameter type, so a view of the
      // wrong class under an id throws ClassCastException here. A missing id leaves that field
      // null instead of failing.
      return new LayoutCountryBinding((RelativeLayout) root, root.findViewById(R.id.country_rcv), null, null,
            root.findViewById(R.id.search_input_clear_fl), root.findViewById(R.id.search_input_et),
            root.findViewById(R.id.search_input_ll), SearchTrackingBinding.bind(root.findViewById(R.id.state_layout)));
   }

   @Override
   public View getRoot() {
      return root;
   }
}
