/*
 * Tag change listener for CommonTagFlowLayout that holds the owning review detail sheet, set once
 * at construction.
 */
package app.review.detail;

import com.normebex.common.widget.flowlayout.CommonTagFlowLayout;

public final class TagFlowListener implements CommonTagFlowLayout.OnTagChangedListener {
    public final ReviewDetailBottomSheet owner;

    public TagFlowListener(ReviewDetailBottomSheet reviewDetailBottomSheet) {
        this.owner = reviewDetailBottomSheet;
    }
}
