/*
 * Bundles a list screen's root linear layout, its RecyclerView and an empty text view, all
 * supplied by the caller. The three references are stored unchanged, and getRoot returns the
 * linear layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 带有 RecyclerView 的列表视图的 UI 绑定类。
 */
public final class RecyclerListBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView empty;

    public RecyclerListBinding(LinearLayout root, RecyclerView recyclerView, TextView empty) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.empty = empty;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
