/*
 * Gathers the banner's views into final fields so the banner view reaches each one directly. The
 * constructor only stores what it is given, and finding the views is the caller's job. statusDesc
 * is a nested CommonInfoContainerBinding, not a view, so the status description and its action
 * button are reached through it. getRoot returns contentLayout, the outer LinearLayout.
 */
package app.core.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.normebex.common.widget.RoundFrameLayout;
import com.normebex.shopper.views.shipment.detail.widget.TrackingProgressView;
import com.normebex.shopper.views.shipment.detail.widget.TrackingTransitAddressView;

/** Views of layout_tracking_detail_status_banner_view, in the order TrackingStatusBannerView finds them. */
public final class TrackingStatusBannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Nested binding. Its own getRoot gives the info container, and its fields give the
     * description and action button.
     */
    @NonNull
    public final CommonInfoContainerBinding statusDesc;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final ImageView locationImage;
    /**
     * Typed as plain View, so only general View calls such as visibility apply without a cast.
     */
    @NonNull
    public final View moreProductsView;
    @NonNull
    public final TextView pickupAddressText;
    @NonNull
    public final ImageView trackingDetailNoTransitTimeImg;
    @NonNull
    public final LinearLayout transitTimeEmptyLayout;
    /**
     * Also a plain View, with the same limits as moreProductsView.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final RoundFrameLayout productImageContainer;
    @NonNull
    public final FrameLayout productLayout;
    @NonNull
    public final RelativeLayout pickupAddressLayout;
    @NonNull
    public final TrackingProgressView progressView;
    @NonNull
    public final RelativeLayout transitInfoLayout;
    @NonNull
    public final TextView transitBannerText;
    @NonNull
    public final TextView transitTimeText;
    @NonNull
    public final TextView statusSubtitleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TrackingTransitAddressView transitAddressView;
    @NonNull
    public final ImageView trackingNumberCopyImage;

    /**
     * Many parameters share a type: five TextViews, four ImageViews, two LinearLayouts, two
     * RelativeLayouts and two plain Views. Swapping two of the same type still compiles and binds
     * the wrong view to a field, so the argument order must follow the parameter names. Every
     * argument is stored as given, with no lookup.
     */
    public TrackingStatusBannerBinding(@NonNull LinearLayout contentLayout,
            @NonNull CommonInfoContainerBinding statusDesc, @NonNull ImageView productImage,
            @NonNull ImageView locationImage, @NonNull View moreProductsView,
            @NonNull TextView pickupAddressText, @NonNull ImageView trackingDetailNoTransitTimeImg,
            @NonNull LinearLayout transitTimeEmptyLayout, @NonNull View dividerView,
            @NonNull RoundFrameLayout productImageContainer, @NonNull FrameLayout productLayout,
            @NonNull RelativeLayout pickupAddressLayout, @NonNull TrackingProgressView progressView,
            @NonNull RelativeLayout transitInfoLayout, @NonNull TextView transitBannerText,
            @NonNull TextView transitTimeText, @NonNull TextView statusSubtitleText,
            @NonNull TextView statusText, @NonNull TrackingTransitAddressView transitAddressView,
            @NonNull ImageView trackingNumberCopyImage) {
        this.contentLayout = contentLayout;
        this.statusDesc = statusDesc;
        this.productImage = productImage;
        this.locationImage = locationImage;
        this.moreProductsView = moreProductsView;
        this.pickupAddressText = pickupAddressText;
        this.trackingDetailNoTransitTimeImg = trackingDetailNoTransitTimeImg;
        this.transitTimeEmptyLayout = transitTimeEmptyLayout;
        this.dividerView = dividerView;
        this.productImageContainer = productImageContainer;
        this.productLayout = productLayout;
        this.pickupAddressLayout = pickupAddressLayout;
        this.progressView = progressView;
        this.transitInfoLayout = transitInfoLayout;
        this.transitBannerText = transitBannerText;
        this.transitTimeText = transitTimeText;
        this.statusSubtitleText = statusSubtitleText;
        this.statusText = statusText;
        this.transitAddressView = transitAddressView;
        this.trackingNumberCopyImage = trackingNumberCopyImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        // contentLayout is the root, so adding the banner to a parent or reading its size goes
        // through this layout.
        return this.contentLayout;
    }
}
