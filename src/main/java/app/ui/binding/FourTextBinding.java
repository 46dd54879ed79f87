/*
 * Groups four TextViews under a LinearLayout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FourTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The arguments are positional lines: line1 goes to titleText, line2 to subtitleText, line3 to
     * detailText and line4 to footerText. Swapping two of them compiles and only shows as text in
     * the wrong slot.
     */
    public FourTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView line1,
            @NonNull TextView line2,
            @NonNull TextView line3,
            @NonNull TextView line4
    ) {
        this.rootView = rootView;
        this.detailText = line3;
        this.footerText = line4;
        this.subtitleText = line2;
        this.titleText = line1;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
