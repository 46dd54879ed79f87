/*
 * Binding for a card-shaped placeholder whose root is a ShimmerFrameLayout. The root is the single
 * stored view, so the shimmer effect and the placeholder's visibility are controlled through root
 * or getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.normebex.common.widget.RoundFrameLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShimmerCardBinding implements ViewBinding {

    @NonNull
    public final ShimmerFrameLayout root;

    public ShimmerCardBinding(
            @NonNull ShimmerFrameLayout root,
            @NonNull LinearLayout headerLayout,
            @NonNull RoundFrameLayout badgeLayout) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
