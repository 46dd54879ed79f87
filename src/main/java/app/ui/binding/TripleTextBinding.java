/*
 * Holds three TextViews under a LinearLayout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TripleTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * tv1, tv2 and tv3 map to firstText, secondText and thirdText in that order, so the argument
     * order fixes which view each field reaches.
     */
    public TripleTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tv1,
            @NonNull TextView tv2,
            @NonNull TextView tv3
    ) {
        this.rootView = rootView;
        this.firstText = tv1;
        this.secondText = tv2;
        this.thirdText = tv3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
