/*
 * Maps the sliding panel's current position to a 0-to-1 progress value. It passes that value to
 * the helper and scales pendingHeight by it to size the sheet.
 */
package app.feed.detail;

import com.normebex.shopper.views.shipment.helper.TrackingDetailViewHelper;

public final class SlideOffsetRunnable implements Runnable {
    public final TrackingDetailViewHelper helper;

    public SlideOffsetRunnable(TrackingDetailViewHelper helper) {
        this.helper = helper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        float curSlideOffset = this.helper.binding.slidingPanel.getCurSlideOffset();
        float anchorPoint = this.helper.binding.slidingPanel.getAnchorPoint();
        // progress of the sheet between the anchor point and fully expanded
        float offset = Math.max(curSlideOffset - anchorPoint, 0.0F) / (1.0F - anchorPoint);
        this.helper.applySlideOffset(offset);
        // With pendingHeight 200 and progress 0.5, the height is 100; the cast to int truncates.
        this.helper.setSheetHeight((int) (offset * this.helper.pendingHeight));
    }
}
