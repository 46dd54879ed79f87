/*
 * Inflates layout_carousels_container and looks up its image and title text by ID, stopping with
 * an exception when either is absent. The finished binding exposes the root linear layout and
 * those two views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

/**
 * 轮播视图容器的 UI 绑定类。
 */
public final class CarouselsContainerBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView titleText;

    public CarouselsContainerBinding(LinearLayout root, ImageView image, TextView text) {
        this.root = root;
        this.icon = image;
        this.titleText = text;
    }

    /**
     * When attachToRoot is true, parent must be non-null because addView is called on it directly.
     * The view is added before the child lookups run, so a failed lookup still leaves it attached.
     */
    public static CarouselsContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View rootView = inflater.inflate(R.layout.layout_carousels_container, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        // id always holds the ID of the lookup being tried, so the exception names the first
        // missing view. For example, if the image is found but the text is not, id has already
        // moved on to text_login_title.
        int id = R.id.image_login;
        ImageView image = rootView.findViewById(R.id.image_login);
        if (image != null) {
            id = R.id.text_login_title;
            TextView text = rootView.findViewById(R.id.text_login_title);
            if (text != null) {
                // The cast expects the layout root to be a LinearLayout; any other root type
                // throws ClassCastException here.
                return new CarouselsContainerBinding((LinearLayout) rootView, image, text);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
