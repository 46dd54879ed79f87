/*
 * Holds a tracking info layout under a frame layout root: an image button, title and subtitle
 * texts, an arrow text, an image and two more texts. Each view is read directly through its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TrackingInfoBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView btn1;
    public final TextView title;
    public final TextView subtitle;
    public final TextView arrow;
    public final ImageView img;
    public final TextView text1;
    public final TextView text2;

    /**
     * The constructor takes ten views in a fixed order and keeps eight of them. The linear and
     * relative layouts in the third and ninth positions are not stored. Since most arguments are
     * TextViews, only their position tells them apart.
     */
    public TrackingInfoBinding(FrameLayout root, ImageView btn1, TextView title, LinearLayout extra, TextView subtitle,
                               TextView arrow, ImageView img, TextView text1, RelativeLayout layout, TextView text2) {
        this.root = root;
        this.btn1 = btn1;
        this.title = title;
        this.subtitle = subtitle;
        this.arrow = arrow;
        this.img = img;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
