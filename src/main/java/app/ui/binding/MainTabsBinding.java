package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.LoadingBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * 主要选项卡布局的 UI 绑定类。
 */
public final class MainTabsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout content;
    /**
     * loadingBinding and includeBinding are nested bindings for included layouts, so their views
     * are reached through them.
     */
    public final LoadingBinding loadingBinding;
    public final TextView text;
    public final RelativeLayout frame;
    public final TabLayout tabLayout;
    public final RelativeLayout emptyView;
    public final FloatingActionButton fab;
    public final MainTabsIncludeBinding includeBinding;

    /**
     * Arguments are positional. text and imageView are both TextView, and frame and emptyView are
     * both RelativeLayout, so a swap compiles but binds the wrong view.
     */
    public MainTabsBinding(ConstraintLayout root, FrameLayout content, LoadingBinding loadingBinding, TextView text,
                           RelativeLayout frame, TextView imageView, TabLayout tabLayout, RelativeLayout emptyView,
                           FloatingActionButton fab, MainTabsIncludeBinding includeBinding) {
        this.root = root;
        this.content = content;
        this.loadingBinding = loadingBinding;
        this.text = text;
        this.frame = frame;
        this.tabLayout = tabLayout;
        this.emptyView = emptyView;
        this.fab = fab;
        this.includeBinding = includeBinding;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
