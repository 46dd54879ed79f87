/*
 * Holds the shipment detail view under a LinearLayout. It contains a nested title and subtitle
 * binding; status icon, text and arrow; a detail layout; a bottom layout with a tracking progress
 * view; and a transit row with origin, destination, time and date texts plus a transit address
 * view. The constructor takes twenty arguments and keeps seventeen including the root: iconView,
 * the RoundFrameLayout iconFrame and imageView3 are dropped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normebex.common.widget.RoundFrameLayout;
import com.normebex.shopper.views.shipment.detail.widget.TrackingProgressView;
import com.normebex.shopper.views.shipment.detail.widget.TrackingTransitAddressView;

public final class ShipmentDetailBinding implements ViewBinding {
   public final LinearLayout root;
   /**
    * A TitleSubtitleBinding, so the header's title and subtitle are reached through its fields.
    */
   public final TitleSubtitleBinding headerBinding;
   public final ImageView statusIcon;
   public final View dividerView;
   public final TextView statusText;
   public final ImageView arrowIcon;
   public final LinearLayout detailLayout;
   public final View spacerView;
   public final FrameLayout frameLayout;
   public final RelativeLayout bottomLayout;
   public final TrackingProgressView progressView;
   public final RelativeLayout transitLayout;
   public final TextView originText;
   public final TextView destinationText;
   public final TextView timeText;
   public final TextView dateText;
   public final TrackingTransitAddressView addressView;

   /**
    * iconView directly follows statusIcon and has the same type, so swapping them compiles and
    * stores the wrong image. The four consecutive TextViews from originText to dateText likewise
    * depend entirely on position.
    */
   public ShipmentDetailBinding(LinearLayout root, TitleSubtitleBinding headerBinding, ImageView statusIcon, ImageView iconView, View dividerView, TextView statusText, ImageView arrowIcon, LinearLayout detailLayout, View spacerView, RoundFrameLayout iconFrame, FrameLayout frameLayout, RelativeLayout bottomLayout, TrackingProgressView progressView, RelativeLayout transitLayout, TextView originText, TextView destinationText, TextView timeText, TextView dateText, TrackingTransitAddressView addressView, ImageView imageView3) {
      this.root = root;
      this.headerBinding = headerBinding;
      this.statusIcon = statusIcon;
      this.dividerView = dividerView;
      this.statusText = statusText;
      this.arrowIcon = arrowIcon;
      this.detailLayout = detailLayout;
      this.spacerView = spacerView;
      this.frameLayout = frameLayout;
      this.bottomLayout = bottomLayout;
      this.progressView = progressView;
      this.transitLayout = transitLayout;
      this.originText = originText;
      this.destinationText = destinationText;
      this.timeText = timeText;
      this.dateText = dateText;
      this.addressView = addressView;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
