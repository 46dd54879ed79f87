/*
 * Binds an already inflated logo-and-text row. It checks for the logo frame, the logo image and
 * the text, in that order, and keeps the root and the text.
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
 * Google 标志与文本布局的 UI 绑定类。
 */
public final class GoogleLoginBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView titleText;

    public GoogleLoginBinding(RelativeLayout root, RelativeLayout layout, FrameLayout frame, ImageView image, TextView text) {
        this.root = root;
        this.titleText = text;
    }

    /**
     * The root is cast before any lookup, so a root that is not a RelativeLayout throws
     * ClassCastException even when all the children exist.
     */
    public static GoogleLoginBinding bind(View rootView) {
        RelativeLayout root = (RelativeLayout) rootView;
        // id follows each lookup. If the frame is found but google_logo_iv is missing, that ID is
        // the one named in the exception.
        int id = R.id.google_logo_fl;
        FrameLayout frame = rootView.findViewById(R.id.google_logo_fl);
        if (frame != null) {
            id = R.id.google_logo_iv;
            ImageView image = rootView.findViewById(R.id.google_logo_iv);
            if (image != null) {
                id = R.id.google_text_tv;
                TextView text = rootView.findViewById(R.id.google_text_tv);
                if (text != null) {
                    // The same root object is passed both as the root and as the layout argument.
                    return new GoogleLoginBinding(root, root, frame, image, text);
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
