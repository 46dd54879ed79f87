/*
 * Holds the views of one swipeable list item rooted in a SwipeLayout: an icon, two rounded cards,
 * top and bottom rows, a nested SwipeLayout, status, title, subtitle and date texts, an action
 * area and an arrow image. The constructor takes twenty-one views in one call, and getRoot returns
 * the outer SwipeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normebex.common.widget.RoundFrameLayout;
import com.normebex.common.widget.iconfont.IconFontView;
import com.normebex.shopper.views.shipment.detail.widget.TrackingTitleTextView;
import com.branebex.amswipe.SwipeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TrackingItemBinding implements ViewBinding {

    @NonNull
    public final SwipeLayout root;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final RoundFrameLayout leftCard;

    @NonNull
    public final RoundFrameLayout rightCard;

    @NonNull
    public final RelativeLayout topRl;

    @NonNull
    public final RelativeLayout bottomRl;

    @NonNull
    public final SwipeLayout swipeContent;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final TrackingTitleTextView trackingTitleTv;

    @NonNull
    public final TextView subtitleTv;

    @NonNull
    public final LinearLayout actionLl;

    @NonNull
    public final ImageView arrowIv;

    @NonNull
    public final TextView dateTv;

    /**
     * Many parameters share a declared type (five TextViews, five RelativeLayouts, three
     * ImageViews, two SwipeLayouts and two RoundFrameLayouts), so a swapped pair still compiles;
     * for example, passing rightCard before leftCard would exchange the two cards.
     */
    public TrackingItemBinding(
            @NonNull SwipeLayout root,
            @NonNull IconFontView iconFontView,
            @NonNull RelativeLayout contentLayout,
            @NonNull View dividerView,
            @NonNull ImageView iconIv,
            @NonNull RoundFrameLayout leftCard,
            @NonNull RoundFrameLayout rightCard,
            @NonNull RelativeLayout headerLayout,
            @NonNull RelativeLayout topRl,
            @NonNull TextView progressView,
            @NonNull RelativeLayout bottomRl,
            @NonNull TextView overlayView,
            @NonNull SwipeLayout swipeContent,
            @NonNull ImageView shadowIconView,
            @NonNull TextView statusTv,
            @NonNull TrackingTitleTextView trackingTitleTv,
            @NonNull TextView subtitleTv,
            @NonNull LinearLayout actionLl,
            @NonNull ImageView arrowIv,
            @NonNull TextView dateTv,
            @NonNull RelativeLayout footerLayout) {
        this.root = root;
        this.iconIv = iconIv;
        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.topRl = topRl;
        this.bottomRl = bottomRl;
        this.swipeContent = swipeContent;
        this.statusTv = statusTv;
        this.trackingTitleTv = trackingTitleTv;
        this.subtitleTv = subtitleTv;
        this.actionLl = actionLl;
        this.arrowIv = arrowIv;
        this.dateTv = dateTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
