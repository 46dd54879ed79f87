/*
 * Binding for a placeholder layout wrapped in a ShimmerFrameLayout, which getRoot returns. That
 * root is the only stored view, so callers work with the whole placeholder through it, for example
 * to start or stop the shimmer animation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.normebex.common.widget.RoundFrameLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShimmerBinding implements ViewBinding {

    @NonNull
    public final ShimmerFrameLayout root;

    public ShimmerBinding(
            @NonNull ShimmerFrameLayout root,
            @NonNull LinearLayout avatarLayout,
            @NonNull View dividerView,
            @NonNull RelativeLayout titleLayout,
            @NonNull LinearLayout bodyLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull LinearLayout actionLayout,
            @NonNull RoundFrameLayout badgeLayout,
            @NonNull LinearLayout statusLayout,
            @NonNull RelativeLayout iconLayout) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
