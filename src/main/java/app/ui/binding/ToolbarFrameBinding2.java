/*
 * Holds a LinearLayout screen with a nested ButtonPanelBinding and a Toolbar; getRoot returns the
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarFrameBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ButtonPanelBinding toolbarLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The ButtonPanelBinding is passed in rather than looked up, so it must exist before this
     * binding is built.
     */
    public ToolbarFrameBinding2(
            @NonNull LinearLayout rootView,
            @NonNull ButtonPanelBinding toolbarLayout,
            @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView;
        // toolbarLayout is the nested ButtonPanelBinding. It is separate from
        // the Toolbar widget held in toolbar.
        this.toolbarLayout = toolbarLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
