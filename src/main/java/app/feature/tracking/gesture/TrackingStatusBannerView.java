/*
 * Custom FrameLayout that inflates the tracking status banner layout, looks up each child view it
 * needs and wraps them in a TrackingStatusBannerBinding, then adds the inflated root to itself.
 * Lookups run in a fixed order and stop at the first missing view, which is named by resource name
 * in a NullPointerException. Click handlers in this package read the public binding and listener
 * fields: they hide views through the binding and reach the adapter's TrackingDetailListener by
 * casting the listener to StatusBannerListenerImpl. The listener stays null until setListener is
 * called, and while it is null the handlers forward nothing.
 */
package app.feature.tracking.gesture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.ui.binding.CommonInfoContainerBinding;
import app.core.ui.binding.TrackingStatusBannerBinding;
import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity;

import com.normebex.NormeBex.R;
import com.normebex.common.widget.RoundFrameLayout;
import com.normebex.shopper.views.shipment.detail.widget.TrackingProgressView;
import com.normebex.shopper.views.shipment.detail.widget.TrackingTransitAddressView;

public class TrackingStatusBannerView extends FrameLayout {
    /**
     * Set in the constructor only after all lookups succeed; it holds the root LinearLayout and
     * each child view found there.
     */
    public TrackingStatusBannerBinding binding;
    /**
     * Null until setListener runs. Handlers in this package cast it to StatusBannerListenerImpl to
     * reach the adapter's listener, so any other implementation makes them throw.
     */
    public StatusBannerListener listener;

    /**
     * Passes null attributes and default style 0 to FrameLayout, so this constructor applies no
     * XML attributes.
     */
    public TrackingStatusBannerView(Context context) {
        super(context, null, 0);
        // Inflates with attachToRoot false so the layout root is returned rather than this view.
        // The root is added by hand only after the binding is built, so nothing is attached when a
        // lookup throws.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_tracking_detail_status_banner_view, this, false);
        // missingId tracks the view currently being looked up, so each throw below can name the
        // resource that was not found. It starts at the info container.
        int missingId = R.id.common_info_container_ll;
        // The common info container is looked up first because its three children form a nested
        // CommonInfoContainerBinding that is passed into the banner binding.
        LinearLayout linearLayout = (LinearLayout) root.findViewById(R.id.common_info_container_ll);
        if (linearLayout != null) {
            // The button and description texts are searched for inside the container, not the
            // root, so they must be its descendants.
            TextView textView = (TextView) linearLayout.findViewById(R.id.common_fun_btn_tv);
            if (textView != null) {
                TextView descText = (TextView) linearLayout.findViewById(R.id.common_fun_dec_tv);
                if (descText != null) {
                    // Built before the remaining lookups; if a later view is missing, it is
                    // discarded along with the exception.
                    CommonInfoContainerBinding commonInfoContainerBinding = new CommonInfoContainerBinding(linearLayout, textView, descText);
                    // From here on, each lookup sets missingId before calling findViewById, so the
                    // ID reported on failure is the first one that returned null.
                    missingId = R.id.first_item_img;
                    ImageView imageView = (ImageView) root.findViewById(R.id.first_item_img);
                    if (imageView != null) {
                        missingId = R.id.location_img;
                        ImageView locationImage = (ImageView) root.findViewById(R.id.location_img);
                        if (locationImage != null) {
                            missingId = R.id.multi_product_img_view;
                            View multiProductImgView = root.findViewById(R.id.multi_product_img_view);
                            if (multiProductImgView != null) {
                                missingId = R.id.pick_up_address_tv;
                                TextView pickupAddressText = (TextView) root.findViewById(R.id.pick_up_address_tv);
                                if (pickupAddressText != null) {
                                    missingId = R.id.tracking_detail_no_transit_time_img;
                                    ImageView noTransitTimeImg = (ImageView) root.findViewById(R.id.tracking_detail_no_transit_time_img);
                                    if (noTransitTimeImg != null) {
                                        missingId = R.id.tracking_detail_no_transit_time_ll;
                                        LinearLayout transitTimeEmptyLayout = (LinearLayout) root.findViewById(R.id.tracking_detail_no_transit_time_ll);
                                        if (transitTimeEmptyLayout != null) {
                                            missingId = R.id.tracking_detail_status_banner_divider;
                                            View dividerView = root.findViewById(R.id.tracking_detail_status_banner_divider);
                                            if (dividerView != null) {
                                                missingId = R.id.tracking_detail_status_banner_first_item_pic_container;
                                                // Each cast assumes the layout declares that ID with
                                                // the matching widget type; a mismatched type throws
                                                // ClassCastException rather than the missing-view
                                                // error.
                                                RoundFrameLayout roundFrameLayout = (RoundFrameLayout) root.findViewById(R.id.tracking_detail_status_banner_first_item_pic_container);
                                                if (roundFrameLayout != null) {
                                                    missingId = R.id.tracking_detail_status_banner_pic_fl;
                                                    FrameLayout frameLayout = (FrameLayout) root.findViewById(R.id.tracking_detail_status_banner_pic_fl);
                                                    if (frameLayout != null) {
                                                        missingId = R.id.tracking_detail_status_banner_pickup_container_rl;
                                                        RelativeLayout relativeLayout = (RelativeLayout) root.findViewById(R.id.tracking_detail_status_banner_pickup_container_rl);
                                                        if (relativeLayout != null) {
                                                            missingId = R.id.tracking_detail_status_banner_progress_view;
                                                            TrackingProgressView trackingProgressView = (TrackingProgressView) root.findViewById(R.id.tracking_detail_status_banner_progress_view);
                                                            if (trackingProgressView != null) {
                                                                missingId = R.id.tracking_detail_status_banner_text_container_ll;
                                                                RelativeLayout transitInfoLayout = (RelativeLayout) root.findViewById(R.id.tracking_detail_status_banner_text_container_ll);
                                                                if (transitInfoLayout != null) {
                                                                    missingId = R.id.tracking_detail_status_banner_transit_banner_tv;
                                                                    TextView transitBannerText = (TextView) root.findViewById(R.id.tracking_detail_status_banner_transit_banner_tv);
                                                                    if (transitBannerText != null) {
                                                                        missingId = R.id.tracking_detail_status_banner_transit_time_tv;
                                                                        TextView transitTimeText = (TextView) root.findViewById(R.id.tracking_detail_status_banner_transit_time_tv);
                                                                        if (transitTimeText != null) {
                                                                            missingId = R.id.tracking_detail_status_desc_tv;
                                                                            TextView statusSubtitleText = (TextView) root.findViewById(R.id.tracking_detail_status_desc_tv);
                                                                            if (statusSubtitleText != null) {
                                                                                missingId = R.id.tracking_detail_status_title_tv;
                                                                                TextView statusText = (TextView) root.findViewById(R.id.tracking_detail_status_title_tv);
                                                                                if (statusText != null) {
                                                                                    missingId = R.id.tracking_detail_transit_address_view;
                                                                                    TrackingTransitAddressView trackingTransitAddressView = (TrackingTransitAddressView) root.findViewById(R.id.tracking_detail_transit_address_view);
                                                                                    if (trackingTransitAddressView != null) {
                                                                                        missingId = R.id.tracking_num_copy_img;
                                                                                        ImageView trackingNumberCopyImage = (ImageView) root.findViewById(R.id.tracking_num_copy_img);
                                                                                        if (trackingNumberCopyImage != null) {
                                                                                            // The layout root must be a LinearLayout for this
                                                                                            // cast; it becomes both the binding's root and this
                                                                                            // view's child.
                                                                                            LinearLayout contentLayout = (LinearLayout) root;
                                                                                            TrackingStatusBannerBinding trackingStatusBannerBinding = new TrackingStatusBannerBinding(contentLayout, commonInfoContainerBinding, imageView, locationImage, multiProductImgView, pickupAddressText, noTransitTimeImg, transitTimeEmptyLayout, dividerView, roundFrameLayout, frameLayout, relativeLayout, trackingProgressView, transitInfoLayout, transitBannerText, transitTimeText, statusSubtitleText, statusText, trackingTransitAddressView, trackingNumberCopyImage);
                                                                                            this.binding = trackingStatusBannerBinding;
                                                                                            // Adding the root last means the view hierarchy is
                                                                                            // populated only once a complete binding exists.
                                                                                            addView(contentLayout);
                                                                                            // This return is the only path out of the
                                                                                            // constructor that does not throw.
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // one of the banner's own views is missing
                    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                } else {
                    // The description text was not found in the container; its ID is set here for
                    // the message thrown after this branch.
                    missingId = R.id.common_fun_dec_tv;
                }
            } else {
                // The button text was not found in the container; its ID is named in the exception
                // below.
                missingId = R.id.common_fun_btn_tv;
            }
            // Failures inside the container resolve the name through the container's resources,
            // and the root-level failure below uses the root's; both name the ID held in
            // missingId.
            throw new NullPointerException("Missing required view with ID: ".concat(linearLayout.getResources().getResourceName(missingId)));
        }
        // Reached only when the info container itself is missing, because every later failure
        // throws inside the branch above; missingId still holds its starting value here.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Replaces any earlier listener. Passing null turns off forwarding in the click handlers,
     * though TrackingNumberClickListener still hides its image.
     */
    public void setListener(StatusBannerListener statusBannerListener) {
        this.listener = statusBannerListener;
    }

    /**
     * The adapter shows transit address and transit time through these; click handlers reach the
     * adapter through StatusBannerListenerImpl.
     */
    public interface StatusBannerListener {
        void onTransitAddressShow(String trackingNumber, int transitionTime,
                                  TransitAddressEntity originAddressEntity,
                                  TransitAddressEntity destinationAddressEntity);

        void onTransitTimeShow(int passTime, int transitionTime);
    }
}
