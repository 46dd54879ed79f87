/*
 * Holds typed references to a RelativeLayout root, a divider View, an ImageView ic_close and a
 * RecyclerView, each assigned once in the constructor. getRoot returns the root, as ViewBinding
 * requires.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ic_close;

    @NonNull
    public final RecyclerView recyclerView;



    /**
     * Arguments are matched by position only. Several share a type, such as the two
     * RelativeLayouts and the two Views, so passing them in the wrong order still compiles.
     */
    public RecyclerLayoutBinding(@NonNull RelativeLayout rootView,

            @NonNull View divider,
            @NonNull ImageView ic_close,
            @NonNull RelativeLayout mine,
            @NonNull View line,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView textView,
            @NonNull LinearLayout linearLayout
                                 ) {
        this.rootView = rootView;

        this.divider = divider;
        this.ic_close = ic_close;
        this.recyclerView = recyclerView;

    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
