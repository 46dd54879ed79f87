/*
 * Keeps the tracking detail layout in step with the sliding bottom panel. Each slide step
 * recomputes the translation at once and posts the offset work to run later, and reaching the
 * anchored state recomputes the translation again.
 */
package app.review.detail;

import android.util.Log;
import android.view.View;

import com.normebex.common.widget.slide.SlidingUpPanelLayout;
import com.normebex.shopper.views.shipment.helper.TrackingDetailViewHelper;

import app.feed.detail.SlideOffsetRunnable;

/**
 * 接受底部面板滑动、状态改变事件
 */
public class DetailPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {

    public final TrackingDetailFragment fragment;

    public DetailPanelSlideListener(TrackingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        TrackingDetailViewHelper viewHelper = fragment.viewHelper;
        viewHelper.updateTranslation();
        // Posting to the detail root view puts SlideOffsetRunnable on the UI thread's message
        // queue, so it runs after the current slide callback returns.
        viewHelper.binding.detailBinding.rootView.post(new SlideOffsetRunnable(viewHelper));
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState from, SlidingUpPanelLayout.PanelState to) {
        Log.d("TrackingDetailFragment", "onPanelStateChanged: " + to.name());

        // Any other target state is only logged.
        if (to == SlidingUpPanelLayout.PanelState.ANCHORED) {
            fragment.viewHelper.updateTranslation();
        }
    }
}
