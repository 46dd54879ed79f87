/*
 * Binds an inflated RelativeLayout that contains a logo divider, a logo frame, a logo image and a
 * text view. bind checks all four children in order and throws on the first missing one. The
 * constructor, however, keeps only the root and the text view, so the other three are verified but
 * not exposed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

public final class ErrorStateBinding implements ViewBinding {
   public final RelativeLayout root;
   public final TextView outlookText;

   public ErrorStateBinding(RelativeLayout root, RelativeLayout outlookView, View outlookLogoDivider, FrameLayout outlookLogoFl, ImageView outlookLogoIv, TextView outlookTextTv) {
      this.root = root;
      this.outlookText = outlookTextTv;
   }

   public static ErrorStateBinding bind(View rootView) {
      // The root itself serves as the outlook view, so the root must be a RelativeLayout or this
      // cast throws ClassCastException before any lookup runs.
      RelativeLayout outlookView = (RelativeLayout)rootView;
      // id is kept current so that the exception names whichever child was missing first.
      int id = R.id.outlook_logo_divider;
      View outlookLogoDivider = rootView.findViewById(id);
      if (outlookLogoDivider != null) {
         id = R.id.outlook_logo_fl;
         FrameLayout outlookLogoFl = (FrameLayout)rootView.findViewById(id);
         if (outlookLogoFl != null) {
            id = R.id.outlook_logo_iv;
            ImageView outlookLogoIv = (ImageView)rootView.findViewById(id);
            if (outlookLogoIv != null) {
               id = R.id.outlook_text_tv;
               TextView outlookTextTv = (TextView)rootView.findViewById(id);
               if (outlookTextTv != null) {
                  return new ErrorStateBinding((RelativeLayout)rootView, outlookView, outlookLogoDivider, outlookLogoFl, outlookLogoIv, outlookTextTv);
               }
            }
         }
      }

      // Only reached when one of the four lookups returned null.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @Override
   public View getRoot() {
      return root;
   }
}
