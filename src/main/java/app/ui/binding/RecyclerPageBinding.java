/*
 * Holds the views of a page under a relative layout root: a title, a divider line, an image, a
 * RecyclerView and two further texts. The constructor takes thirteen views in a fixed order and
 * stores seven of them. Callers must pass the children in exactly that order, because several
 * arguments share a type and a mix-up still compiles.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 带有 RecyclerView 的页面视图的 UI 绑定类。
 */
public final class RecyclerPageBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView title;
    public final View line;
    public final ImageView image;
    public final RecyclerView recyclerView;
    public final TextView text2;
    public final TextView text3;

    public RecyclerPageBinding(RelativeLayout root, TextView title, View line, ImageView image, RelativeLayout layout, TextView text1, View line2, RecyclerView recyclerView, RelativeLayout emptyView, TextView text2, TextView text3, LinearLayout bottomLayout, TextView bottomText) {
        this.root = root;
        this.title = title;
        this.line = line;
        this.image = image;
        this.recyclerView = recyclerView;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
