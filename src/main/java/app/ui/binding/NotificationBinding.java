/*
 * Inflates the notification settings screen and binds its enable switch, a receive row and ten
 * checkpoint rows, each row a CheckpointLayoutBinding. inflate inflates unattached, adds the root
 * to parent only on request, then delegates to bind. bind looks up every id and passes the results
 * to the constructor in its fixed positional order. Every row id must resolve to a view that
 * contains a check box, icon and label, because each row's bind reads those children. The switch
 * and the receive layout are cast without a null check, so a missing one leaves its field null
 * rather than failing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

public final class NotificationBinding implements ViewBinding {
   public final LinearLayout root;
   /**
    * One CheckpointLayoutBinding per checkpoint; each gives access to that row's check box, icon
    * and label.
    */
   public final CheckpointLayoutBinding infoReceiveLayout;
   public final CheckpointLayoutBinding inTransitLayout;
   public final CheckpointLayoutBinding outForDeliveryLayout;
   public final CheckpointLayoutBinding deliveredLayout;
   public final CheckpointLayoutBinding exceptionLayout;
   public final CheckpointLayoutBinding attemptFailedLayout;
   /**
    * The single switch that sits beside all the checkpoint rows; it is not part of any row
    * binding.
    */
   public final Switch notificationEnableSw;
   public final CheckpointLayoutBinding expiredLayout;
   public final CheckpointLayoutBinding orderFulfillLayout;
   public final CheckpointLayoutBinding orderConfirmedLayout;
   public final CheckpointLayoutBinding pickupLayout;
   public final RelativeLayout receiveRl;

   /**
    * The seventh to tenth row bindings come after notificationEnableSw, titleText and descText in the
    * argument list. Those two TextViews are not kept.
    */
   public NotificationBinding(LinearLayout root, CheckpointLayoutBinding infoReceiveLayout, CheckpointLayoutBinding inTransitLayout, CheckpointLayoutBinding outForDeliveryLayout, CheckpointLayoutBinding deliveredLayout, CheckpointLayoutBinding exceptionLayout, CheckpointLayoutBinding attemptFailedLayout, Switch notificationEnableSw, TextView titleText, TextView descText, CheckpointLayoutBinding expiredLayout, CheckpointLayoutBinding orderFulfillLayout, CheckpointLayoutBinding orderConfirmedLayout, CheckpointLayoutBinding pickupLayout, RelativeLayout receiveRl) {
      this.root = root;
      this.infoReceiveLayout = infoReceiveLayout;
      this.inTransitLayout = inTransitLayout;
      this.outForDeliveryLayout = outForDeliveryLayout;
      this.deliveredLayout = deliveredLayout;
      this.exceptionLayout = exceptionLayout;
      this.attemptFailedLayout = attemptFailedLayout;
      this.notificationEnableSw = notificationEnableSw;
      this.expiredLayout = expiredLayout;
      this.orderFulfillLayout = orderFulfillLayout;
      this.orderConfirmedLayout = orderConfirmedLayout;
      this.pickupLayout = pickupLayout;
      this.receiveRl = receiveRl;
   }

   public static NotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so that bind receives the fragment layout itself and can cast it to
      // LinearLayout.
      View root = inflater.inflate(R.layout.fragment_notification, parent, false);
      if (attachToParent) {
         // parent must be non-null when attachToParent is true.
         parent.addView(root);
      }
      // Binding happens after the optional addView, so both paths produce the same bound object.
      return bind(root);
   }

   public static NotificationBinding bind(View rootView) {
      // Rows are passed in constructor order, not layout order. Swapping two
      // CheckpointLayoutBinding arguments still compiles but silently mixes up the rows. The title
      // and description views are looked up only to fill constructor parameters that are not kept.
      return new NotificationBinding((LinearLayout) rootView,
            CheckpointLayoutBinding.bind(rootView.findViewById(R.id.info_receive_layout)),
            CheckpointLayoutBinding.bind(rootView.findViewById(R.id.in_transit_layout)),
            CheckpointLayoutBinding.bind(rootView.findViewById(R.id.out_for_delivery_layout)),
            CheckpointLayoutBinding.bind(rootView.findViewById(R.id.delivered_layout)),
            CheckpointLayoutBinding.bind(rootView.findViewById(R.id.exception_layout)),
            CheckpointLayoutBinding.bind(rootView.findViewById(R.id.attempt_failed_layout)),
            (Switch) rootView.findViewById(R.id.notification_enable_sw),
            (TextView) rootView.findViewById(R.id.notification_title_tv),
            (TextView) rootView.findViewById(R.id.notification_desc_tv),
            CheckpointLayoutBinding.bind(rootView.findViewById(R.id.expired_layout)),
            CheckpointLayoutBinding.bind(rootView.findViewById(R.id.order_fulfill_layout)),
            CheckpointLayoutBinding.bind(rootView.findViewById(R.id.order_confirmed_layout)),
            CheckpointLayoutBinding.bind(rootView.findViewById(R.id.pickup_layout)),
            (RelativeLayout) rootView.findViewById(R.id.receive_rl));
   }

   @Override
   public View getRoot() {
      return root;
   }
}
