package com.normebex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.normebex.NormeBex.R;

/**
 * A row of five stars. Tapping a star selects it and every star before it, and reports the change;
 * {@link #getPosition()} is the number of stars selected (0 for none).
 */
public class CommonRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    public interface OnRatingChangeListener {
        /** Ratings are star counts; indexes are the zero-based positions of the last selected star. */
        void onRatingChanged(float oldRating, int oldIndex, float newRating, int newIndex);
    }

    private OnRatingChangeListener listener;
    private boolean selectable = true;
    private int position;

    public CommonRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            final int index = i;
            star.setOnClickListener(v -> onStarTapped(index));
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        showPosition();
    }

    public void setOnStarChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /** An indicator only shows its rating: taps select nothing. */
    public void setIndicator(boolean indicator) {
        setSelectable(!indicator);
    }

    /** Shows the given number of selected stars without reporting a change. */
    public void setNewRatingSelectedNumberPosition(float rating) {
        position = Math.max(0, Math.min(STAR_COUNT, (int) rating));
        showPosition();
    }

    public void setNewRatingSelectedNumberPosition(int rating) {
        setNewRatingSelectedNumberPosition((float) rating);
    }

    /** The index (0 for one star) of the last selected star; -1 when none is. */
    public int getPosition() {
        return position - 1;
    }

    private void onStarTapped(int index) {
        if (!selectable) {
            return;
        }
        int old = position;
        position = index + 1;
        showPosition();
        if (listener != null) {
            listener.onRatingChanged(old, old - 1, position, index);
        }
    }

    private void showPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(
                    i < position ? R.drawable.common_rating_star_on : R.drawable.common_rating_star_off);
        }
    }
}
