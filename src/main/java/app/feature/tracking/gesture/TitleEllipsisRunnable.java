/*
 * Deferred step that shows or hides a TrackingTitleTextView's title and action texts together.
 * When asked to show them, it first checks that the subtitle's parent has enough room beside the
 * subtitle, and if not it hides both instead.
 */
package app.feature.tracking.gesture;

import android.text.TextPaint;
import android.view.View;

import app.activity.util.ShipmentHelper;
import com.normebex.shopper.views.shipment.detail.widget.TrackingTitleTextView;

public final class TitleEllipsisRunnable implements Runnable {
    public final TrackingTitleTextView titleView;
    public final boolean visible;

    @Override
    public final void run() {
        boolean show;
        TrackingTitleTextView trackingTitleTextView = this.titleView;
        boolean visible = this.visible;
        // Only a request to show triggers the measurement; a false request goes straight to hiding
        // both views.
        if (visible) {
            // The action text's paint measures the sample, so the check follows that view's font
            // size. For example, a 300 px parent minus a 260 px subtitle leaves 40 px, and a 45 px
            // sample hides both; equal widths also hide them.
            TextPaint paint = trackingTitleTextView.viewBinding.actionText.getPaint();
            // hide the extra views when the space beside the title is narrower than the sample text
            if (!(((float) (((View) trackingTitleTextView.viewBinding.subtitleText.getParent()).getWidth() - trackingTitleTextView.viewBinding.subtitleText.getWidth())) > paint.measureText("#\u2026123"))) {
                show = false;
                ShipmentHelper.setVisibleOrGone(trackingTitleTextView.viewBinding.titleText, show);
                ShipmentHelper.setVisibleOrGone(trackingTitleTextView.viewBinding.actionText, show);
                return;
            }
        }
        show = visible;
        ShipmentHelper.setVisibleOrGone(trackingTitleTextView.viewBinding.titleText, show);
        ShipmentHelper.setVisibleOrGone(trackingTitleTextView.viewBinding.actionText, show);
    }

    public TitleEllipsisRunnable(TrackingTitleTextView trackingTitleTextView, boolean visible) {
        this.titleView = trackingTitleTextView;
        this.visible = visible;
    }
}
