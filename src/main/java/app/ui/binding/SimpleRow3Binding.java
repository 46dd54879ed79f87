package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * 简单行 3 的 UI 绑定类，包含图像和文本。
 */
public final class SimpleRow3Binding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Wraps a row built from an image and a text given by the caller. The binding keeps just the
     * linear layout root, which getRoot returns.
     */
    public SimpleRow3Binding(LinearLayout root, ImageView image, TextView text) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
