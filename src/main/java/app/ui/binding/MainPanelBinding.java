/*
 * Groups the main screen's views: a sliding-up panel, a floating container, a frame, and nested
 * bindings for the rating panel, content, report, banner, recycler detail and tracking status.
 * Each nested binding exposes its own views, so callers go through it, for example
 * detailBinding.recyclerView. getRoot returns the outer RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.normebex.common.widget.slide.SlidingUpPanelLayout;

public final class MainPanelBinding implements ViewBinding {

    public final RelativeLayout root;
    public final RatingPanelBinding reviewBinding;
    public final LinearLayout floatingContainer;
    public final FrameRelativeBinding contentBinding;
    public final ImageRelativeBinding reportBinding;
    public final BannerBinding notifyBarBinding;
    public final FrameLayout frameLayout;
    public final RecyclerPanelBinding detailBinding;
    public final TrackingDetailBinding statusBinding;
    public final SlidingUpPanelLayout slidingPanel;

    /**
     * Takes eleven views in layout order. dragView is accepted but kept in no field. statusBinding
     * is the only nested binding that may be null, so code reading it must check first.
     */
    public MainPanelBinding(
            @NonNull RelativeLayout root,
            @NonNull LinearLayout floatingContainer,
            @NonNull ImageRelativeBinding reportBinding,
            @NonNull RatingPanelBinding reviewBinding,
            @NonNull SlidingUpPanelLayout slidingPanel,
            @NonNull FrameRelativeBinding contentBinding,
            @NonNull RecyclerPanelBinding detailBinding,
            @NonNull View dragView,
            @NonNull BannerBinding notifyBarBinding,
            @Nullable TrackingDetailBinding statusBinding,
            @NonNull FrameLayout frameLayout) {
        this.root = root;
        this.reviewBinding = reviewBinding;
        this.floatingContainer = floatingContainer;
        this.contentBinding = contentBinding;
        this.reportBinding = reportBinding;
        this.notifyBarBinding = notifyBarBinding;
        this.frameLayout = frameLayout;
        this.detailBinding = detailBinding;
        this.statusBinding = statusBinding;
        this.slidingPanel = slidingPanel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
