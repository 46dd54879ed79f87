/*
 * Drives the tracking detail panel's views through a MainPanelBinding. It reshapes the status card
 * as the sliding panel moves, keeps a floating container just above an anchor view, shows or hides
 * the review section, sets the panel's anchor point and the sheet height, and animates the notify
 * bar down to zero height. Dimensions are read once in the constructor as pixels. The helper
 * registers itself with the given Lifecycle and, on ON_DESTROY, unregisters and tears down its one
 * reused ValueAnimator.
 */
package com.normebex.shopper.views.shipment.helper;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.core2.AppUtils;
import app.ui.binding.MainPanelBinding;
import app.activity.util.ShipmentHelper;
import app.feed.detail.HeightAnimatorListener;
import app.feed.detail.PeekAnimatorListener;
import app.feed.detail.RatingChangeListener;

import com.normebex.NormeBex.R;
import com.normebex.common.widget.slide.SlidingUpPanelLayout;
import com.normebex.shopper.views.shipment.adapter.ReviewEntity;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

public class TrackingDetailViewHelper implements LifecycleObserver {
    public ViewHelperCallback callback;
    public boolean reviewShown;
    public final int cardSideMargin;
    public final int innerSideMargin;
    public final int expandedHeightPx;
    public final int cardCornerRadius;
    public final int collapsedHeight;
    public Pair<HashMap<Integer, String>, List<String>> labels;
    /**
     * Created lazily by startHideAnimation and reused across runs. onDestroy cancels it and clears
     * its listeners.
     */
    public ValueAnimator heightAnimator;
    public int anchorHeight;
    public int pendingHeight = 0;
    public final MainPanelBinding binding;
    public final Lifecycle lifecycle;
    public boolean panelExpanded;

    public interface ViewHelperCallback {}

    public int lastHeight;
    // Panel heights the fragment measures in showEventList and hands to the map fragment.
    public int minPanelHeight;
    public int middlePanelHeight;

    public TrackingDetailViewHelper(Lifecycle lifecycle, MainPanelBinding binding) {
        // Dimension values are cast to whole pixels. expandedHeightPx holds the status bar height,
        // not a dimension resource.
        cardSideMargin = (int) (AppUtils.getDimensionValue(R.dimen.dp_10));
        innerSideMargin = (int) (AppUtils.getDimensionValue(R.dimen.dp_13));
        expandedHeightPx = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        cardCornerRadius = (int) (AppUtils.getDimensionValue(R.dimen.dp_8));
        collapsedHeight = (int) (AppUtils.getDimensionValue(R.dimen.dp_56));
        this.lifecycle = lifecycle;
        this.binding = binding;
        lifecycle.addObserver(this);
    }

    public void updateTranslation() {
        // Skipped while the container is not VISIBLE, so no position work is done for a hidden
        // view.
        if (binding.floatingContainer.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            binding.detailBinding.anchorView.getLocationOnScreen(location);
            LinearLayout linearLayout = binding.floatingContainer;
            // Puts the container's bottom at the anchor's top screen y. With the anchor at y 1200
            // and a 150 px container, translationY becomes 1050.
            linearLayout.setTranslationY(location[1] -linearLayout.getHeight());
        }
    }

    /**
     * For an offset between 0 and 1, the margins and corner radius shrink linearly toward zero.
     * The card grows from collapsedHeight by up to the status bar height, and the content fades
     * in, using offset as its alpha.
     */
    public void applySlideOffset(float offset) {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams)
                        binding.statusBinding.card.getLayoutParams();
        float remaining = (1.0f - offset);
        // With cardSideMargin 30 px and offset 0.25, remaining is 0.75, and each side margin
        // becomes 22 after truncation.
        int defaultMargin = (int) ((float) cardSideMargin * remaining);
        int smallMargin = (int) ((float) innerSideMargin * remaining);
        int defaultCorners = (int) ((float) cardCornerRadius * remaining);
        int newCardHeight = (int) ((float) expandedHeightPx * offset);
        layoutParams.leftMargin = defaultMargin;
        layoutParams.rightMargin = defaultMargin;
        layoutParams.height = (collapsedHeight + newCardHeight);
        binding.statusBinding.card.setRadius(defaultCorners);
        binding.statusBinding.card.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) binding.statusBinding.contentContainer.getLayoutParams();
        contentParams.leftMargin = smallMargin;
        contentParams.rightMargin = smallMargin;
        binding.statusBinding.contentContainer.setAlpha(offset);
        binding.statusBinding.contentContainer.setLayoutParams(contentParams);
    }

    /**
     * Adds the resolved string to the ordered list and maps resId to it. A repeated resId adds a
     * second list entry but overwrites the single map entry.
     */
    public final void addLabel(HashMap<Integer, String> map, List<String> list, int resId) {
        String stringRes = AppUtils.getStringRes(resId);
        list.add(stringRes);
        map.put(resId, stringRes);
    }

    public void startHideAnimation() {
        boolean notifyBarShown = binding.notifyBarBinding.root != null && binding.notifyBarBinding.root.getVisibility() == View.VISIBLE;
        if (notifyBarShown) {
            int height = binding.notifyBarBinding.root.getHeight();
            ValueAnimator valueAnimator = heightAnimator;
            boolean isAnimating = valueAnimator != null && valueAnimator.isStarted();
            // A run already in progress is left alone, and nothing animates while the sliding
            // panel is COLLAPSED.
            if (!isAnimating && binding.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                // The animator is built once and reused. Its start height is refreshed on every
                // run.
                if (heightAnimator == null) {
                    ValueAnimator animator = new ValueAnimator();
                    heightAnimator = animator;
                    animator.setIntValues(height, 0);
                    heightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    heightAnimator.setDuration(200L);
                    heightAnimator.addUpdateListener(new HeightAnimatorListener(this));
                    heightAnimator.addListener(new PeekAnimatorListener(this));
                }
                heightAnimator.setIntValues(height, 0);
                heightAnimator.start();
            }
        }
    }

    public void bindReview(ReviewEntity reviewEntity) {
        boolean visible = reviewEntity != null && reviewEntity.getEnable();

        // visibility for review container
        ShipmentHelper.setVisibleOrGone(binding.reviewBinding.root, visible);

        // The floating container is repositioned on a later pass of the message queue, after the
        // visibility change above. This happens even when the review is hidden.
        binding.floatingContainer.post(this::updateTranslation);
        if (!visible) return;

        // present review texts
        boolean hasRating = reviewEntity.hasRating();
        ShipmentHelper.setVisibleOrGone(binding.reviewBinding.ratingLayout, hasRating);
        // The rating layout and the empty-review text are never shown together.
        ShipmentHelper.setVisibleOrGone(binding.reviewBinding.emptyReviewText, !hasRating);

        // present ratings
        boolean hasRatingValue = hasRating && reviewEntity.getRating() != null;
        // A rating of 4 is shown as "4.0" because it is multiplied by 1.0f first. With no value,
        // the bar becomes a selectable input that reports changes to RatingChangeListener.
        if (hasRatingValue)
            binding.reviewBinding.ratingText.setText(String.valueOf(reviewEntity.getRating() * 1.0f));
        else {
            binding.reviewBinding.ratingBar.setIndicator(false);
            binding.reviewBinding.ratingBar.setSelectable(true);
            binding.reviewBinding.ratingBar.setOnStarChangeListener(new RatingChangeListener(this));
        }
    }

    public final void updateAnchorPoint(boolean show) {
        // fixed anchor heights in dp, turned into a ratio of the panel's usable height
        final int anchorHeightDp = show ? 360 : 488;
        // Kept as a float, so a fractional density such as 2.75 is not truncated.
        float dp1 = AppUtils.getDimensionValue(R.dimen.dp_1);
        // 136 dp is taken off both the anchor height and the screen height. With show false and
        // the numbers below, the ratio is 352*3 / 1592 ≈ 0.663.
        int newAnchorHeight = anchorHeightDp - 136;
        // With show true, dp1 = 3 and ScreenUtils.getScreenHeight() = 2000: 224*3 / (2000 - 408) ≈ 0.422.
        float newAnchorPoint = newAnchorHeight * dp1 / (ScreenUtils.getScreenHeight() - dp1 * 136);
        if (binding.slidingPanel.getAnchorPoint() == newAnchorPoint) return;
        binding.slidingPanel.setAnchorPoint(newAnchorPoint);
    }

    public final void setSheetHeight(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.detailBinding.anchorView.getLayoutParams();
        layoutParams.height = height;
        binding.detailBinding.anchorView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams) binding.detailBinding.secondRelative.getLayoutParams();
        // secondRelative's top margin follows the same height, so it moves by as much as the
        // anchor view grows or shrinks.
        marginParams.topMargin = height;
        binding.detailBinding.secondRelative.setLayoutParams(marginParams);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The helper removes itself first so no further events arrive. It then cancels the
        // animator and drops its listeners, so they no longer hold this helper.
        lifecycle.removeObserver(this);
        if (heightAnimator != null) {
            heightAnimator.cancel();
            heightAnimator.removeAllUpdateListeners();
            heightAnimator.removeAllListeners();
        }
    }
}
