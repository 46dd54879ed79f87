package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normebex.common.widget.RoundFrameLayout;
import com.normebex.shopper.views.shipment.detail.widget.TrackingTitleTextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Tracking card binding with a nested ShimmerCardBinding header and two RoundFrameLayout cards.
 */
public final class TrackingDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final RoundFrameLayout badgeCard;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final RoundFrameLayout cardView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ShimmerCardBinding headerBinding;

    @NonNull
    public final TrackingTitleTextView trackingTitle;

    /**
     * Argument order differs from field order: cardView comes before badgeCard, and arrowIcon
     * after both. The two RoundFrameLayout arguments can be swapped without a compile error.
     */
    public TrackingDetailBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ShimmerCardBinding headerBinding,
            @NonNull ImageView logoView,
            @NonNull LinearLayout bodyLayout,
            @NonNull LinearLayout actionLayout,
            @NonNull ImageView primaryAction,
            @NonNull ImageView secondaryAction,
            @NonNull RoundFrameLayout cardView,
            @NonNull RoundFrameLayout badgeCard,
            @NonNull ImageView arrowIcon,
            @NonNull TextView labelText,
            @NonNull View dividerView,
            @NonNull TrackingTitleTextView trackingTitle
    ) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.logoView = logoView;
        this.bodyLayout = bodyLayout;
        // firstIcon and secondIcon take the primaryAction and secondaryAction arguments, in that
        // order.
        this.firstIcon = primaryAction;
        this.secondIcon = secondaryAction;
        this.cardView = cardView;
        this.badgeCard = badgeCard;
        this.arrowIcon = arrowIcon;
        this.labelText = labelText;
        this.dividerView = dividerView;
        this.trackingTitle = trackingTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
