/*
 * Holds typed references to the views of one dialog layout: a RelativeLayout root, a
 * MaterialButton confirmButton, a MaterialCheckBox agreeCheckBox, and two AppCompatTextViews,
 * titleView and messageView. The constructor assigns each field once. getRoot returns the root, as
 * the ViewBinding interface requires, so callers can attach the whole layout through it.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class DialogBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final MaterialCheckBox agreeCheckBox;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView messageView;



    /**
     * Arguments are matched by position, and two of them are RelativeLayouts and two are
     * AppCompatTextViews, so a swapped pair still compiles.
     */
    public DialogBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rl,
            @NonNull MaterialButton confirmButton,
            @NonNull MaterialCheckBox agreeCheckBox,
            @NonNull AppCompatTextView titleView,
            @NonNull AppCompatTextView messageView) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.agreeCheckBox = agreeCheckBox;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
