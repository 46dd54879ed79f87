/*
 * Holds a tracking detail card: a RelativeLayout root with a nested ShimmerCardBinding, a logo,
 * two RoundFrameLayouts, a brand icon, a TrackingTitleTextView title, a subtitle, a divider and
 * two icons. Callers build the nested shimmer binding first and pass everything positionally;
 * getRoot returns root.
 */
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

public final class TrackingDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView brandIconView;

    @NonNull
    public final RoundFrameLayout brandIconContainer;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final RoundFrameLayout card;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    /**
     * This is a nested binding; the shimmer views are reached through it, not through fields here.
     */
    @NonNull
    public final ShimmerCardBinding shimmerBinding;

    @NonNull
    public final TrackingTitleTextView titleView;

    /**
     * Argument order differs from field order: card comes before brandIconContainer, and brandIconView
     * after both. The two RoundFrameLayout arguments can be swapped without a compile error.
     */
    public TrackingDetailBinding(
            @NonNull RelativeLayout root,
            @NonNull ShimmerCardBinding shimmerBinding,
            @NonNull ImageView logoView,
            @NonNull LinearLayout contentContainer,
            @NonNull LinearLayout actionLayout,
            @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon,
            @NonNull RoundFrameLayout card,
            @NonNull RoundFrameLayout brandIconContainer,
            @NonNull ImageView brandIconView,
            @NonNull TextView subtitleView,
            @NonNull View dividerView,
            @NonNull TrackingTitleTextView titleView
    ) {
        // Each field takes the argument of the same name, and the assignments follow the argument
        // list.
        this.root = root;
        this.shimmerBinding = shimmerBinding;
        this.logoView = logoView;
        this.contentContainer = contentContainer;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.card = card;
        this.brandIconContainer = brandIconContainer;
        this.brandIconView = brandIconView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
