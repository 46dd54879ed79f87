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
    * Twenty arguments but only seventeen fields: iconView, iconFrame and imageView3 are accepted
    * and dropped. Keep the argument order when changing the list, since fields are filled by
    * position.
    */
   public ShipmentDetailBinding(LinearLayout root, TitleSubtitleBinding titleSubtitleBinding, ImageView imageView, ImageView iconView, View divider, TextView textView, ImageView imageView2, LinearLayout scrollView, View divider2, RoundFrameLayout iconFrame, FrameLayout avatarFrame, RelativeLayout iconContainer, TrackingProgressView progressView, RelativeLayout contentLayout, TextView primaryText, TextView secondaryText, TextView phoneText, TextView titleText, TrackingTransitAddressView transitAddressView, ImageView imageView3) {
      this.root = root;
      this.headerBinding = titleSubtitleBinding;
      this.statusIcon = imageView;
      this.dividerView = divider;
      this.statusText = textView;
      this.arrowIcon = imageView2;
      this.detailLayout = scrollView;
      this.spacerView = divider2;
      this.frameLayout = avatarFrame;
      this.bottomLayout = iconContainer;
      this.progressView = progressView;
      this.transitLayout = contentLayout;
      this.originText = primaryText;
      this.destinationText = secondaryText;
      // timeText and dateText come from the arguments named phoneText and titleText; the argument
      // names do not match the fields they fill.
      this.timeText = phoneText;
      this.dateText = titleText;
      this.addressView = transitAddressView;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
