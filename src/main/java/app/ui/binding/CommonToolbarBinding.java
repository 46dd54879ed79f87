/*
 * Binds an already inflated toolbar view by looking up seven children in a fixed order: back
 * image, right frame, two right menu images, right menu layout, right menu text and title. Each
 * lookup runs only if the one before it succeeded. The first missing child aborts with an
 * exception naming its ID. The binding keeps the back image, the right frame, the menu layout and
 * text, and the title, with the root cast to RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

/**
 * 包含图标和文本的通用工具栏的 UI 绑定类。
 */
public final class CommonToolbarBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView backImage;
    public final FrameLayout rightFrame;
    public final LinearLayout rightMenuLayout;
    public final TextView rightMenuText;
    public final TextView titleText;

    public CommonToolbarBinding(RelativeLayout root, ImageView backImage, FrameLayout rightFrame, ImageView image2, ImageView image3, LinearLayout rightMenuLayout, TextView rightMenuText, TextView titleText) {
        this.root = root;
        this.backImage = backImage;
        this.rightFrame = rightFrame;
        this.rightMenuLayout = rightMenuLayout;
        this.rightMenuText = rightMenuText;
        this.titleText = titleText;
    }

    /**
     * rootView must be the root of a layout that holds all seven IDs. For example, if every view
     * up to common_right_menu_ll is found but common_right_menu_tv is missing, id was reassigned
     * to common_right_menu_tv just before that lookup, so the message carries that resource name.
     */
    public static CommonToolbarBinding bind(View rootView) {
        int id = R.id.common_back_iv;
        ImageView image = rootView.findViewById(R.id.common_back_iv);
        if (image != null) {
            id = R.id.common_right_fl;
            FrameLayout layout = rootView.findViewById(R.id.common_right_fl);
            if (layout != null) {
                id = R.id.common_right_menu_iv1;
                ImageView image2 = rootView.findViewById(R.id.common_right_menu_iv1);
                if (image2 != null) {
                    id = R.id.common_right_menu_iv2;
                    ImageView image3 = rootView.findViewById(R.id.common_right_menu_iv2);
                    if (image3 != null) {
                        id = R.id.common_right_menu_ll;
                        LinearLayout linear = rootView.findViewById(R.id.common_right_menu_ll);
                        if (linear != null) {
                            id = R.id.common_right_menu_tv;
                            TextView text = rootView.findViewById(R.id.common_right_menu_tv);
                            if (text != null) {
                                id = R.id.common_title_tv;
                                TextView titleText = rootView.findViewById(R.id.common_title_tv);
                                if (titleText != null) {
                                    // This cast runs only after all seven lookups succeed; if
                                    // rootView is not a RelativeLayout, it throws
                                    // ClassCastException rather than the missing-view exception.
                                    return new CommonToolbarBinding((RelativeLayout) rootView, image, layout, image2, image3, linear, text, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
