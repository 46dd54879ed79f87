package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.normebex.common.widget.submit.SubmitButton;

/**
 * 提交表单页面的 UI 绑定类。
 */
public final class SubmitFormPageBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout content;
    public final NestedScrollView scrollView;
    /**
     * button1 is a SubmitButton. secondaryButton is only a View, so its specific type needs a cast
     * by the caller.
     */
    public final SubmitButton button1;
    public final Toolbar toolbar;
    public final View secondaryButton;

    /**
     * All six references are final and set only here.
     */
    public SubmitFormPageBinding(LinearLayout root, LinearLayout content, NestedScrollView scrollView, SubmitButton button1, Toolbar toolbar, View secondaryButton) {
        this.root = root;
        this.content = content;
        this.scrollView = scrollView;
        this.button1 = button1;
        this.toolbar = toolbar;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
