package com.normebex.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling body of the add-tracking page (root_scroll): a NestedScrollView under the page's
 * own name, so the page's layout and binding can name it.
 */
public class TrackingAddNestedScrollView extends NestedScrollView {

    public TrackingAddNestedScrollView(Context context) {
        super(context);
    }

    public TrackingAddNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
