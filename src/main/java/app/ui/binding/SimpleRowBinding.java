package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * 包含图像和文本的简单行的 UI 绑定类。
 */
public final class SimpleRowBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Wraps a row made of an image and a text, both supplied by the caller. Only the root linear
     * layout is kept, and getRoot returns it.
     */
    public SimpleRowBinding(LinearLayout root, ImageView image, TextView text) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
