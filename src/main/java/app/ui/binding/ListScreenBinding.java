package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout contentFl;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final RelativeLayout emptyRl;

    @NonNull
    public final TextView countTv;

    /**
     * iconIv and backIv are both ImageViews, so the constructor order alone keeps them apart.
     */
    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final RecyclerView listRv;

    /**
     * This is a nested binding rather than a View, so its views are reached through its own
     * fields.
     */
    @NonNull
    public final ItemHeaderBinding headerHolder;

    /**
     * backIv is the only argument not stored, so it cannot be reached through this binding.
     */
    public ListScreenBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView backIv,
            @NonNull FrameLayout contentFl,
            @NonNull EditText searchEt,
            @NonNull RelativeLayout emptyRl,
            @NonNull TextView countTv,
            @NonNull ImageView iconIv,
            @NonNull RecyclerView listRv,
            @NonNull ItemHeaderBinding headerHolder) {
        this.root = root;
        this.contentFl = contentFl;
        this.searchEt = searchEt;
        this.emptyRl = emptyRl;
        this.countTv = countTv;
        this.iconIv = iconIv;
        this.listRv = listRv;
        this.headerHolder = headerHolder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
