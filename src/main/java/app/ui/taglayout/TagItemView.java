/*
 * Checkable frame that holds one tag view as its first child and exposes the checked flag as the
 * android checked drawable state, so state-list drawables on it can style selected tags.
 */
package app.ui.taglayout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagItemView extends FrameLayout implements Checkable {
    public static final int[] STATE_CHECKED = {
            android.R.attr.state_checked
    };

    public boolean checked;

    public TagItemView(Context context) {
        super(context);
    }

    public View getTagView() {
        return this.getChildAt(0);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable state is refreshed only on a real change, so repeated calls with the same
        // value do nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the checked state that mergeDrawableStates may add to the
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, STATE_CHECKED);
        }
        return drawableState;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
