/*
 * Builds the tag flow from a TagAdapter by wrapping each adapter view in a checkable TagItemView.
 * The positions that are on are kept in selectedPositions. setAdapter rebuilds every child, resets
 * the selection and seeds it from the adapter's own selectedPositions. Each wrapper gets a
 * TagSelectListener that holds this layout, the wrapper and its index. setChildChecked and
 * setChildUnChecked change only the checked state of a wrapper.
 */
package com.normebex.common.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import app.ui.taglayout.TagAdapter;
import app.ui.taglayout.TagFlowLayout;
import app.ui.taglayout.TagItemView;
import app.ui.taglayout.TagSelectListener;

import com.normebex.NormeBex.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A TagFlowLayout whose tags can be selected: each tag of the adapter is wrapped in a checkable
 * TagItemView, and a tap toggles it through TagSelectListener, up to maxSelectCount tags (0 or less:
 * no limit) while selectable.
 */
public class CommonTagFlowLayout extends TagFlowLayout {

    /** Told of the selection after each change; the listener reads it from the layout. */
    public interface OnSelectListener {
    }

    public interface OnTagChangedListener extends OnSelectListener {
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, CommonTagFlowLayout parent);
    }

    public boolean selectable;
    public int maxSelectCount;
    /**
     * These are indexes into the adapter's items list. The set is cleared and refilled on every
     * setAdapter, and getSelectedList hands out copies of it.
     */
    public final Set<Integer> selectedPositions = new HashSet<>();
    public OnSelectListener onSelectListener;
    public OnTagClickListener onTagClickListener;
    private TagAdapter adapter;

    public CommonTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        // When the attribute is absent the default is -1, meaning no limit. Tags are also
        // selectable by default.
        maxSelectCount = a.getInt(R.styleable.TagFlowLayout_tfMaxSelect, -1);
        selectable = a.getBoolean(R.styleable.TagFlowLayout_tfSelectable, true);
        a.recycle();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /** Shows the adapter's tags; those in its selectedPositions start selected. */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Views and selection from a previous adapter are discarded before the new items are
        // added, so indexes never mix between adapters.
        removeAllViews();
        selectedPositions.clear();
        List<Object> items = adapter.items;
        for (int i = 0; i < items.size(); i++) {
            View tagView = adapter.getView(this, i, items.get(i));
            TagItemView tagItem = new TagItemView(getContext());
            // The tag view takes its pressed and checked state from the wrapper, so checking the
            // wrapper restyles the visible tag.
            tagView.setDuplicateParentStateEnabled(true);
            // The wrapper takes over the tag view's own layout params, so the adapter's margins
            // and size still apply in the flow. The inner view then fills the wrapper.
            if (tagView.getLayoutParams() != null) {
                tagItem.setLayoutParams(tagView.getLayoutParams());
            } else {
                tagItem.setLayoutParams(new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            tagItem.addView(tagView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(tagItem);
            // Only indexes that exist among the adapter's items can be seeded. An adapter index
            // beyond the list end is never reached by this loop.
            if (adapter.selectedPositions.contains(i)) {
                setChildChecked(i, tagItem);
                selectedPositions.add(i);
            }
            // The index is captured per wrapper. Replacing the adapter creates fresh listeners
            // along with fresh wrappers.
            tagItem.setOnClickListener(new TagSelectListener(this, tagItem, i));
        }
    }

    public void setSelectEnable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /** The positions selected now, as a copy. */
    public Set<Integer> getSelectedList() {
        // Callers can modify the returned set freely without changing the layout's selection.
        return new HashSet<>(selectedPositions);
    }

    public void setChildChecked(int position, TagItemView view) {
        view.setChecked(true);
    }

    public void setChildUnChecked(int position, TagItemView view) {
        view.setChecked(false);
    }
}
