/*
 * Inflates the mailboxes page and looks up its divider, content layout and list once, so callers
 * reach them as typed fields without repeated findViewById calls.
 */
package com.normebex.NormeBex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Binding of layout_email_fragment: the mailboxes page (drawer), its list under a divider in a
 * content layout that messages show over.
 */
public final class LayoutEmailFragmentBinding implements ViewBinding {
   public final RelativeLayout root;
   public final View divider;
   public final RelativeLayout contentLayout;
   public final RecyclerView mEmailRv;

   private LayoutEmailFragmentBinding(RelativeLayout root) {
      this.root = root;
      divider = find(root, R.id.divider);
      contentLayout = find(root, R.id.content_layout);
      mEmailRv = find(root, R.id.m_email_rv);
   }

   @SuppressWarnings("unchecked")
   private static <T extends View> T find(View rootView, int id) {
      // Searches root and all its descendants; when none has the id, a NullPointerException naming
      // the id is raised instead of returning null.
      View view = rootView.findViewById(id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return (T) view;
   }

   public static LayoutEmailFragmentBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      // container may be null only when attachToParent is false, since it is then used just for
      // layout params; otherwise addView is called on it.
      View rootView = inflater.inflate(R.layout.layout_email_fragment, container, false);
      if (attachToParent) {
         container.addView(rootView);
      }
      return new LayoutEmailFragmentBinding((RelativeLayout) rootView);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
