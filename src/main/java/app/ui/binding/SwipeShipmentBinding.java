/*
 * Holds a swipeable shipment row: the root and contentSwipe are both SwipeLayouts, and the row's
 * texts, icons, delete action, footer and divider are exposed as fields. The constructor takes the
 * row's views positionally and fills some fields from arguments with other names, so a field's
 * name does not always say which argument filled it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normebex.common.widget.iconfont.IconFontView;
import com.branebex.amswipe.SwipeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SwipeShipmentBinding implements ViewBinding {
    @NonNull
    public final SwipeLayout rootView;

    @NonNull
    public final ImageView arrowIcon;

    /** The status icon (the row's state image). */
    public final ImageView badgeIcon;

    /** The delivery-day text. */
    public final TextView countText;

    @NonNull
    public final SwipeLayout contentSwipe;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final RelativeLayout deleteAction;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView footerArrow;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView trackingText;

    /**
     * Several arguments of the same type sit side by side (RelativeLayouts, TextViews,
     * ImageViews), so passing them in the wrong order compiles.
     */
    public SwipeShipmentBinding(
            @NonNull SwipeLayout rootView,
            @NonNull IconFontView badgeIcon,
            @NonNull RelativeLayout countLayout,
            @NonNull ImageView arrowIcon,
            @NonNull RelativeLayout dateLayout,
            @NonNull RelativeLayout deleteLayout,
            @NonNull TextView countText,
            @NonNull RelativeLayout deleteAction,
            @NonNull TextView dateText,
            @NonNull SwipeLayout contentSwipe,
            @NonNull ImageView deleteIcon,
            @NonNull TextView dateContent,
            @NonNull TextView statusText,
            @NonNull TextView titleText,
            @NonNull LinearLayout footerLayout,
            @NonNull ImageView footerArrow,
            @NonNull RelativeLayout countContainer,
            @NonNull TextView labelText,
            @NonNull View dividerView
    ) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        // badgeIcon and footerArrow are both set from the footerArrow argument, so they refer to
        // the same ImageView, and countText and labelText likewise both hold labelText; changing
        // one changes the other.
        this.badgeIcon = footerArrow;
        this.countText = labelText;
        this.contentSwipe = contentSwipe;
        // The adapter writes the row's status into dateText and the swipe action's label into
        // titleText: the summary line and the right panel's text.
        this.dateText = titleText;
        this.deleteIcon = deleteIcon;
        this.deleteAction = deleteAction;
        this.dividerView = dividerView;
        this.footerLayout = footerLayout;
        this.footerArrow = footerArrow;
        this.labelText = labelText;
        this.statusText = statusText;
        // titleText is filled from the dateText argument and trackingText from dateContent.
        this.titleText = dateText;
        this.trackingText = dateContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
