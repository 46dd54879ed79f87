package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding3 implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView contentTv;

    /**
     * titleLayout is accepted but not kept, so only root and contentTv stay reachable.
     */
    public RelativeTextBinding3(
            @NonNull RelativeLayout root,
            @NonNull RelativeLayout titleLayout,
            @NonNull TextView contentTv) {
        this.root = root;
        this.contentTv = contentTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Callers attach this RelativeLayout root.
        return root;
    }
}
