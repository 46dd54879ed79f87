/*
 * Click handler for one tag in a CommonTagFlowLayout. When the layout is selectable, it toggles
 * the tag's checked state while keeping selectedPositions within maxSelectCount. It then stores a
 * copy of the selection in the review view model's tag cache under "lower" or "high", depending on
 * which range the current rating position falls in. The select listener is cast to TagFlowListener
 * to reach its owning bottom sheet. The tag click listener hears every click on a selectable
 * layout, including clicks refused by the limit.
 */
package app.ui.taglayout;

import android.view.View;

import app.review.detail.ReviewDetailBottomSheet;
import app.review.detail.TagFlowListener;
import app.shipment.detail.model.TrackingReviewDetailViewModel;
import app.ui.binding.FeedbackFormBinding;

import com.normebex.common.widget.flowlayout.CommonTagFlowLayout;

import java.util.HashSet;

import kotlin.ranges.IntRange;

public final class TagSelectListener implements View.OnClickListener {
    public final CommonTagFlowLayout flowLayout;
    public final TagItemView tagItem;
    public final int position;

    public TagSelectListener(CommonTagFlowLayout flowLayout, TagItemView tagItem, int position) {
        this.flowLayout = flowLayout;
        this.tagItem = tagItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A layout that is not selectable ignores clicks entirely, and the tag click listener is
        // not called either.
        if (flowLayout.selectable) {
            selection:
            {
                if (!tagItem.checked) {
                    // With a limit of one and one tag already chosen, a click moves the selection
                    // instead of being refused. For example, selected {2} and a click on 5 gives
                    // {5}.
                    if (flowLayout.maxSelectCount == 1 && flowLayout.selectedPositions.size() == 1) {
                        // Single choice: move the selection from the old tag to this one
                        Integer selected = flowLayout.selectedPositions.iterator().next();
                        // The stored position is used as the child index, so children must sit in
                        // tag-position order for the right view to be unchecked.
                        TagItemView selectedItem = (TagItemView) flowLayout.getChildAt(selected);
                        flowLayout.setChildUnChecked(selected, selectedItem);
                        flowLayout.setChildChecked(position, tagItem);
                        flowLayout.selectedPositions.remove(selected);
                        flowLayout.selectedPositions.add(position);
                    } else {
                        // A maxSelectCount of 0 or less means no limit. With limit 3 and {0, 1, 4}
                        // selected, a fourth tag is refused and the cache update is skipped, but
                        // the tag click listener still runs.
                        if (flowLayout.maxSelectCount > 0
                                && flowLayout.selectedPositions.size() >= flowLayout.maxSelectCount) {
                            // Selection limit reached
                            break selection;
                        }
                        flowLayout.setChildChecked(position, tagItem);
                        flowLayout.selectedPositions.add(position);
                    }
                } else {
                    // Clicking a checked tag always unchecks it, whatever the limit.
                    flowLayout.setChildUnChecked(position, tagItem);
                    flowLayout.selectedPositions.remove(position);
                }

                CommonTagFlowLayout.OnSelectListener onSelectListener = flowLayout.onSelectListener;
                if (onSelectListener != null) {
                    // A copy is cached so that later changes to selectedPositions do not alter the
                    // stored set.
                    HashSet<Integer> selectedSet = new HashSet<>(flowLayout.selectedPositions);
                    ReviewDetailBottomSheet bottomSheet = ((TagFlowListener) onSelectListener).owner;
                    TrackingReviewDetailViewModel viewModel = bottomSheet.getViewModel();
                    FeedbackFormBinding binding = bottomSheet.binding;
                    int ratingPosition = binding.ratingBar.getPosition();

                    // Store the selected tags under the rating range they belong to
                    IntRange lowerRange = TrackingReviewDetailViewModel.NEGATIVE_TAG_RANGE;
                    // A rating inside the negative range stores under "lower" and one inside the
                    // positive range under "high". A rating in neither range leaves the cache as
                    // it was. An empty selection removes the key instead of storing an empty set.
                    if (ratingPosition <= lowerRange.getLast() && lowerRange.getFirst() <= ratingPosition) {
                        if (selectedSet.isEmpty()) {
                            viewModel.getTagCache().remove("lower");
                        } else {
                            viewModel.getTagCache().put("lower", selectedSet);
                        }
                    } else {
                        IntRange highRange = TrackingReviewDetailViewModel.POSITIVE_TAG_RANGE;
                        if (highRange.getFirst() <= ratingPosition && ratingPosition <= highRange.getLast()) {
                            if (selectedSet.isEmpty()) {
                                viewModel.getTagCache().remove("high");
                            } else {
                                viewModel.getTagCache().put("high", selectedSet);
                            }
                        }
                    }
                }
            }

            // Runs after any selection change, and also when the limit refused the click.
            CommonTagFlowLayout.OnTagClickListener onTagClickListener = flowLayout.onTagClickListener;
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(tagItem, position, flowLayout);
            }
        }
    }
}
