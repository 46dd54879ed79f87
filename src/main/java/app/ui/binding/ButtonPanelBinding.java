/*
 * Holds the views of a panel that combines a submit button with two nested bindings, one for
 * password input and one for a footer. The constructor stores all four references as given, and
 * getRoot returns the linear layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.normebex.common.widget.submit.SubmitButton;

/**
 * 带按钮的面板视图的 UI 绑定类。
 */
public final class ButtonPanelBinding implements ViewBinding {
    public final LinearLayout root;
    public final SubmitButton button;
    public final PasswordInputBinding contentBinding;
    public final FooterBinding goButtonBinding;

    public ButtonPanelBinding(LinearLayout root, SubmitButton button, PasswordInputBinding contentBinding, FooterBinding goButtonBinding) {
        this.root = root;
        this.button = button;
        this.contentBinding = contentBinding;
        this.goButtonBinding = goButtonBinding;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
