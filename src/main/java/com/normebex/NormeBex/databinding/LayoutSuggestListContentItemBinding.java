/*
 * Provides typed access to the views of the courier-suggestion content row. The static inflate
 * method builds the row from its layout and can add it to the container. The constructor then
 * looks up the courier logo, the courier name, the status image, the message, the location, the
 * time and the view button through find. Callers use those fields and never call findViewById
 * themselves.
 */
package com.normebex.NormeBex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Binding of layout_suggest_list_content_item. Courier suggestion sheet: one suggested tracking (courier, latest checkpoint, view button).
 */
public final class LayoutSuggestListContentItemBinding implements ViewBinding {
   public final LinearLayout root;
   public final ImageView courierLogoImg;
   public final TextView courierNameTv;
   public final ImageView statusImg;
   public final TextView messageTv;
   public final TextView locationTv;
   public final TextView timeTv;
   public final TextView viewTv;

   private LayoutSuggestListContentItemBinding(LinearLayout root) {
      this.root = root;
      courierLogoImg = find(root, R.id.courier_logo_img);
      courierNameTv = find(root, R.id.courier_name_tv);
      statusImg = find(root, R.id.status_img);
      messageTv = find(root, R.id.message_tv);
      locationTv = find(root, R.id.location_tv);
      timeTv = find(root, R.id.time_tv);
      viewTv = find(root, R.id.view_tv);
   }

   @SuppressWarnings("unchecked")
   private static <T extends View> T find(View rootView, int id) {
      View view = rootView.findViewById(id);
      if (view == null) {
         // A layout that lacks one of these IDs fails here at construction time, and the message
         // carries the resource name of the missing ID.
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return (T) view;
   }

   public static LayoutSuggestListContentItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      // The view is inflated with attachToParent false so that it still receives layout params
      // from the container. It is added by hand afterwards, which means container may be null only
      // when attachToParent is false.
      View rootView = inflater.inflate(R.layout.layout_suggest_list_content_item, container, false);
      if (attachToParent) {
         container.addView(rootView);
      }
      // The root of layout_suggest_list_content_item must be a LinearLayout, or this cast throws.
      return new LayoutSuggestListContentItemBinding((LinearLayout) rootView);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
