/*
 * Inflates layout_tool_banner and requires three children in order: a close image, a tip text and
 * an emoji text. It throws on the first one that is missing. The binding keeps the root frame
 * layout and those three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

/**
 * 工具栏横幅视图的 UI 绑定类。
 */
public final class ToolBannerBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView closeImage;
    public final TextView tipText;
    public final TextView emojiText;

    public ToolBannerBinding(FrameLayout root, ImageView close, TextView text, TextView image) {
        this.root = root;
        this.closeImage = close;
        this.tipText = text;
        this.emojiText = image;
    }

    /**
     * parent must be non-null when attachToRoot is true. The view is added before the lookups run,
     * so it stays attached even if a lookup fails.
     */
    public static ToolBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View rootView = inflater.inflate(R.layout.layout_tool_banner, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        // id tracks the lookup in progress. With the close image and tip text present but
        // toolbar_tip_emoji_tv absent, the exception names toolbar_tip_emoji_tv.
        int id = R.id.email_tip_close_img;
        ImageView close = rootView.findViewById(R.id.email_tip_close_img);
        if (close != null) {
            id = R.id.email_tip_tv;
            TextView text = rootView.findViewById(R.id.email_tip_tv);
            if (text != null) {
                id = R.id.toolbar_tip_emoji_tv;
                TextView image = rootView.findViewById(R.id.toolbar_tip_emoji_tv);
                if (image != null) {
                    // The root must be a FrameLayout, or this cast throws ClassCastException after
                    // all three lookups have succeeded.
                    return new ToolBannerBinding((FrameLayout) rootView, close, text, image);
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
