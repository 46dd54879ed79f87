package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_detail_normal_content_item: one checkpoint row of the tracking detail (time line, status icon, time, message, location, sub-status, final-status note). Built by TrackingDetailAdapter2 from its own lookups; anchors and the icon are required but not kept.
 */
public final class ContentItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout finalStatusLayout;
    public final TextView finalStatusText;
    public final View lineBottom;
    public final View lineTop;
    public final TextView location;
    public final TextView message;
    public final TextView subTag;
    public final TextView time;

    public ContentItemBinding(ConstraintLayout root, View anchorBottom, View anchor, ConstraintLayout contentLayout, LinearLayout finalStatusLayout, TextView finalStatusText, View lineBottom, View lineTop, TextView location, TextView message, TextView subTag, TextView time, ImageView statusIcon) {
        this.root = root;
        this.finalStatusLayout = finalStatusLayout;
        this.finalStatusText = finalStatusText;
        this.lineBottom = lineBottom;
        this.lineTop = lineTop;
        this.location = location;
        this.message = message;
        this.subTag = subTag;
        this.time = time;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
