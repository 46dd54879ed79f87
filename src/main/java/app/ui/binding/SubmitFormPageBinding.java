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
    public final LinearLayout bodyLayout;
    public final NestedScrollView scrollView;
    /**
     * submitButton is a SubmitButton. divider is only a View, so its specific type needs a cast
     * by the caller.
     */
    public final SubmitButton submitButton;
    public final Toolbar toolbar;
    public final View divider;

    /**
     * All six references are final and set only here.
     */
    public SubmitFormPageBinding(LinearLayout root, LinearLayout content, NestedScrollView scrollView, SubmitButton button1, Toolbar toolbar, View secondaryButton) {
        this.root = root;
        this.bodyLayout = content;
        this.scrollView = scrollView;
        this.submitButton = button1;
        this.toolbar = toolbar;
        this.divider = secondaryButton;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
