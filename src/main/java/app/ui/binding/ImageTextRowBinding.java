/*
 * Binds an email tip row by looking up five children of an already inflated frame layout. It
 * stores them as title, image, subtitle, description and price.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

/**
 * 单个图像和文本行的 UI 绑定类。
 */
public final class ImageTextRowBinding implements ViewBinding {
    public final FrameLayout root;
    public final RelativeLayout title;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView description;
    public final TextView price;

    public ImageTextRowBinding(FrameLayout root, RelativeLayout title, ImageView image, TextView subtitle, TextView description, TextView price) {
        this.root = root;
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
        this.description = description;
        this.price = price;
    }

    /** Binds the row of image_text_row (layout_email_tip). */
    public static ImageTextRowBinding bind(View view) {
        // No lookup result is checked here: any missing ID leaves its field null, and only the
        // cast of view to FrameLayout can throw. The subtitle field receives email_tip_subtitle_tv
        // and description receives email_tip_title_tv, following the constructor's parameter
        // order.
        return new ImageTextRowBinding((FrameLayout) view, view.findViewById(R.id.email_tip_container),
                view.findViewById(R.id.email_tip_icon), view.findViewById(R.id.email_tip_subtitle_tv),
                view.findViewById(R.id.email_tip_title_tv), view.findViewById(R.id.email_tip_value_tv));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
