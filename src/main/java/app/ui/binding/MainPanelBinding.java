package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.normebex.common.widget.slide.SlidingUpPanelLayout;

/**
 * Top-level binding made of a RelativeLayout root, a SlidingUpPanelLayout and several nested
 * bindings for the header, body, list, detail, empty and status parts. Only statusBinding may be
 * null.
 */
public final class MainPanelBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final RatingPanelBinding bodyBinding;
    public final LinearLayout contentLayout;
    public final FrameRelativeBinding listBinding;
    public final ImageRelativeBinding headerBinding;
    public final BannerBinding emptyBinding;
    public final FrameLayout frameLayout;
    public final RecyclerPanelBinding detailBinding;
    public final TrackingDetailBinding statusBinding;
    public final SlidingUpPanelLayout slidingPanel;

    /**
     * Argument order differs from field order. Each nested binding has its own type, so most
     * mix-ups fail to compile.
     */
    public MainPanelBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull ImageRelativeBinding headerBinding,
            @NonNull RatingPanelBinding bodyBinding,
            @NonNull SlidingUpPanelLayout slidingPanel,
            @NonNull FrameRelativeBinding listBinding,
            @NonNull RecyclerPanelBinding detailBinding,
            @NonNull View dragView,
            @NonNull BannerBinding emptyBinding,
            @Nullable TrackingDetailBinding statusBinding,
            @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.bodyBinding = bodyBinding;
        this.contentLayout = contentLayout;
        this.listBinding = listBinding;
        this.headerBinding = headerBinding;
        this.emptyBinding = emptyBinding;
        this.frameLayout = frameLayout;
        this.detailBinding = detailBinding;
        this.statusBinding = statusBinding;
        this.slidingPanel = slidingPanel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
